/*
 * Starts analytics, mobile ads and Umeng, in that order, from values in an AppConfig through
 * initAll. Each start has its own try block, so a failing SDK is printed and the rest still start.
 * getTracker creates the analytics Tracker lazily and caches it on the instance.
 */
package app.ads;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class ThirdPartyInitializer {

    public Tracker analyticsTracker = null;

    public void initAll(Application application, AppConfig appConfig) {
        initGoogleAnalytics(application, appConfig.getGaId());
        initMobileAds(application);
        initUmeng(application, appConfig.getUmengKey());
    }

    public final void initGoogleAnalytics(Application application, String GaId) {
        try {
            // Both lines go through getTracker, and only the first creates the Tracker; if it
            // returns null, the NullPointerException is caught below.
            getTracker(application, GaId).enableAdvertisingIdCollection(true);
            getTracker(application, GaId).enableAutoActivityTracking(true);
            GoogleAnalytics ga = GoogleAnalytics.getInstance(application);
            ga.enableAutoActivityReports(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initUmeng(Application application, String UmengKey) {
        try {
            // Passes "umeng" as the channel name, the phone device type, and null as the last
            // argument.
            UMConfigure.init(application, UmengKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initMobileAds(Application application) {
        try {
            MobileAds.initialize(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized Tracker getTracker(Application application, String GaId) {
        try {
            if (analyticsTracker == null) {
                GoogleAnalytics ga = GoogleAnalytics.getInstance(application);
                ga.enableAutoActivityReports(application);
                // The GaId of the first call wins; later calls with another ID still get this
                // Tracker.
                analyticsTracker = ga.newTracker(GaId);
                analyticsTracker.enableExceptionReporting(true);
                analyticsTracker.enableAdvertisingIdCollection(true);
                analyticsTracker.enableAutoActivityTracking(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return analyticsTracker;
    }

}
