package app.ads;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import d.g.b.b.a.j_2;
import d.g.b.b.b.d_2;
import d.g.b.b.b.i_2;

public class ThirdPartyInitializer {

    public i_2 analyticsTracker = null;

    /**
     * Each step catches its own exceptions, so one failing SDK does not stop the rest.
     */
    public void initAll(Application application, AppConfig appConfig) {
        initGoogleAnalytics(application, appConfig.getGaId());
        initPush(application);
        initUmeng(application, appConfig.getUmengKey());
    }

    public final void initGoogleAnalytics(Application application, String GaId) {
        try {
            // getTracker may return null. The resulting NullPointerException is caught below.
            getTracker(application, GaId).b(true);
            getTracker(application, GaId).c(true);
            d_2 ga = d_2.a((Context) application);
            ga.a(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initUmeng(Application application, String UmengKey) {
        try {
            // Registers with channel "umeng", phone device type and no push secret.
            UMConfigure.init(application, UmengKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initPush(Application application) {
        try {
            j_2.b(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the tracker once per initializer; later calls ignore GaId. Only NullPointerException
     * is caught, so the result may be null.
     */
    public final synchronized i_2 getTracker(Application e, String GaId) {
        try {
            if (analyticsTracker == null) {
                d_2 ga = d_2.a((Context) e);
                ga.a(e);
                analyticsTracker = ga.b(GaId);
                analyticsTracker.a(true);
                analyticsTracker.b(true);
                analyticsTracker.c(true);
            }
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        return analyticsTracker;
    }

}
