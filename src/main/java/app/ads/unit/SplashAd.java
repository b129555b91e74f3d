package app.ads.unit;

import android.content.Context;

import d.g.b.b.a.h.c_2;
import d.g.b.b.a.h.d_2;
import d.g.b.b.a.j_2;

public class SplashAd {
    public c_2 splashAd = null;

    /**
     * A null or empty id skips loading; a new object replaces any earlier splashAd.
     */
    public void load(Context activity, String adId, d_2 listener) {
        if (adId == null) {
            return;
        }
        if (adId.equals("")) {
            return;
        }
        splashAd = j_2.a(activity);
        if (listener != null) {
            splashAd.a(listener);
        }

        splashAd.a(adId, new d.g.b.b.a.a.d_2.a_2()
                .a("39D9120DC4380D2BBA660A3CBA8C7595")
                .a());
    }

    /**
     * These lifecycle calls do nothing until load has run.
     */
    public void onPause(Context activity) {
        if (splashAd != null) {
            splashAd.c(activity);
        }
    }

    public void onResume(Context activity) {
        if (splashAd != null) {
            splashAd.a(activity);
        }
    }

    /**
     * Shows only when N() reports true.
     */
    public void show() {
        if (splashAd != null) {
            if (splashAd.N()) {
                splashAd.y();
            }
        }
    }


    public void onDestroy(Context activity) {
        if (splashAd != null) {
            splashAd.b(activity);
        }
    }

}
