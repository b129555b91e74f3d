/*
 * Holds one interstitial ad, loads it on demand and shows it once loaded. load builds the ad and
 * hands it to loadAd, showIfReady reports whether it showed, and release drops the ad so the next
 * load builds a new one.
 */
package app.ads.unit;

import android.content.Context;

import app.common.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialAd {

    /**
     * One ad object per instance, so each key of InterstitialManager keeps its own.
     */
    public PublisherInterstitialAd interstitialAd;

    /**
     * adId must not be null. An existing ad that is loading or loaded is kept instead of being
     * replaced.
     */
    public void load(Context activity, String adId, AdListener listener) {

        if (activity == null) {
            Logger.log("inter init error context=" + activity);
            return;
        }

        if (adId.equals("")) {
            return;
        }

        if (interstitialAd != null && interstitialAd.isLoading()) {
            return;
        }

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return;
        }

        interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(adId);

        loadAd(listener);
    }

    /**
     * Returns false and does nothing when no ad exists or it has not finished loading.
     */
    public boolean showIfReady() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    /**
     * Needs interstitialAd to be set; load assigns it first, and a direct call before that throws
     * NullPointerException.
     */
    public final void loadAd(AdListener listener) {
        if (interstitialAd.isLoading()) {
            return;
        }

        // An already set listener is kept; a null listener leaves the ad without one.
        if (interstitialAd.getAdListener() == null && null != listener) {
            interstitialAd.setAdListener(listener);
        }

        interstitialAd.loadAd(new PublisherAdRequest.Builder()
                .addTestDevice("39BD953EC1B898B005E6564E46554791")
                .build());

    }

    public void release() {
        if (interstitialAd != null) {
            // Detaching the listener stops the dropped ad from calling back into it.
            interstitialAd.setAdListener(null);
        }
        interstitialAd = null;
    }

}
