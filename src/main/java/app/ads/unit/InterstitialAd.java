package app.ads.unit;

import android.content.Context;

import app.ads.core.util.Logger;
import d.g.b.b.a.b_2;
import d.g.b.b.a.a.f_2;

public class InterstitialAd {

    /**
     * Static, so every instance shares one ad object.
     */
    public static f_2 interstitialAd;

    /**
     * adId must not be null. An existing ad whose c() or b() is true is kept instead of being
     * replaced.
     */
    public void load(Context activity, String adId, b_2 listener) {

        if (activity == null) {
            Logger.log("inter init error context=" + activity);
            return;
        }

        if (adId.equals("")) {
            return;
        }

        if (interstitialAd != null && interstitialAd.c()) {
            return;
        }

        if (interstitialAd != null && interstitialAd.b()) {
            return;
        }

        interstitialAd = new f_2(activity);
        interstitialAd.a(adId);

        loadAd(listener);
    }

    public boolean showIfReady() {

        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.d();
            return true;
        }
        return false;
    }

    /**
     * Expects interstitialAd already created; the listener is set only if none is attached.
     */
    public final void loadAd(b_2 listener) {
        if (interstitialAd.c()) {
            return;
        }

        if (interstitialAd.a() == null && null != listener) {
            interstitialAd.a(listener);
        }

        interstitialAd.a(new d.g.b.b.a.a.d_2.a_2()
                .a("39D9120DC4380D2BBA660A3CBA8C7595")
                .a());

    }

    /**
     * Detaches the listener before dropping the shared reference.
     */
    public void release() {
        if (interstitialAd != null) {
            interstitialAd.a((b_2) null);
        }
        interstitialAd = null;
    }

}
