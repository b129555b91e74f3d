package app.ads.unit;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class SplashAd {
    public RewardedVideoAd splashAd = null;

    /**
     * A null or empty id skips loading; a new object replaces any earlier splashAd.
     */
    public void load(Context activity, String adId, RewardedVideoAdListener listener) {
        if (adId == null) {
            return;
        }
        if (adId.equals("")) {
            return;
        }
        splashAd = MobileAds.getRewardedVideoAdInstance(activity);
        if (listener != null) {
            splashAd.setRewardedVideoAdListener(listener);
        }

        splashAd.loadAd(adId, new PublisherAdRequest.Builder()
                .addTestDevice("39D9120DC4380D2BBA660A3CBA8C7595")
                .build());
    }

    /**
     * These lifecycle calls do nothing until load has run.
     */
    public void onPause(Context activity) {
        if (splashAd != null) {
            splashAd.pause(activity);
        }
    }

    public void onResume(Context activity) {
        if (splashAd != null) {
            splashAd.resume(activity);
        }
    }

    /**
     * Shows only when isLoaded() reports true.
     */
    public void show() {
        if (splashAd != null) {
            if (splashAd.isLoaded()) {
                splashAd.show();
            }
        }
    }


    public void onDestroy(Context activity) {
        if (splashAd != null) {
            splashAd.destroy(activity);
        }
    }

}
