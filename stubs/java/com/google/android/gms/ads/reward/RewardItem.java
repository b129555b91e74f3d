package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' RewardItem: what a watched rewarded ad grants. */
public interface RewardItem {
}
