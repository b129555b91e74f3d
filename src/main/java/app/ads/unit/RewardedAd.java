/*
 * Holds one rewarded video ad: load fetches the SDK instance, attaches the listener and starts an
 * asynchronous request, and the other methods forward show and lifecycle calls to it. Every
 * forwarder checks the field for null, so calling them before a successful load does nothing.
 */
package app.ads.unit;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedAd {
    public RewardedVideoAd rewardedAd = null;

    /**
     * A null or empty id skips loading; a new object replaces any earlier rewardedAd.
     */
    public void load(Context activity, String adId, RewardedVideoAdListener listener) {
        if (adId == null) {
            return;
        }
        if (adId.equals("")) {
            return;
        }
        // Each successful load fetches the instance again and overwrites the field; a null
        // listener simply skips the setter call.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        if (listener != null) {
            rewardedAd.setRewardedVideoAdListener(listener);
        }

        rewardedAd.loadAd(adId, new PublisherAdRequest.Builder()
                .addTestDevice("39BD953EC1B898B005E6564E46554791")
                .build());
    }

    /**
     * These lifecycle calls do nothing until load has run.
     */
    public void onPause(Context activity) {
        if (rewardedAd != null) {
            rewardedAd.pause(activity);
        }
    }

    public void onResume(Context activity) {
        if (rewardedAd != null) {
            rewardedAd.resume(activity);
        }
    }

    /**
     * Shows only when isLoaded() reports true.
     */
    public void show() {
        // loadAd returns before the ad arrives, so a show() soon after load can find isLoaded()
        // false and do nothing.
        if (rewardedAd != null) {
            if (rewardedAd.isLoaded()) {
                rewardedAd.show();
            }
        }
    }


    public void onDestroy(Context activity) {
        if (rewardedAd != null) {
            rewardedAd.destroy(activity);
        }
    }

}
