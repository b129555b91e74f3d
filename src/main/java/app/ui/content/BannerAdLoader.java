/*
 * Ad listener that, once a banner for the activity's slot has loaded, fetches that banner from
 * AdSdk by the same slot and places it into the stored container, replacing whatever the container
 * held.
 */
package app.ui.content;

import android.view.ViewGroup;

import app.ads.AdSdk;
import app.ads.base.BaseAdListener;

/**
 * 广告加载完成
 *
 *
 */
public class BannerAdLoader extends BaseAdListener {

    public final BaseBannerActivity activity;
    public final ViewGroup container;

    public BannerAdLoader(BaseBannerActivity activity, ViewGroup container){
        this.activity=activity;
        this.container=container;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        //attach banner
        BaseBannerActivity.attachBannerTo(activity,container, AdSdk.getBannerAd(activity.getAdSlot()));
    }
}
