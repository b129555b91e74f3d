package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for Google Mobile Ads' MobileAds entry point. */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here, unlike the SDK's call, which sets the library up.
     */
    public static void initialize(Context context) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
