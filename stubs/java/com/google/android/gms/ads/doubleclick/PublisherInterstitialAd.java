package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.AdRequestor;

/**
 * Stand-in for Google Mobile Ads' full-screen ad. A load reports loaded (or failed); show()
 * reports opened and then closed, as when the user closes the ad at once. Nothing is drawn.
 */
public final class PublisherInterstitialAd {
    private final Context context;
    private AdListener adListener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The ad unit id is not checked here; the SDK throws IllegalStateException when it is unset.
     */
    public void loadAd(PublisherAdRequest request) {
        loading = true;
        AdRequestor.request(context, new AdRequestor.Result() {
            @Override
            public void onResult(int errorCode) {
                loading = false;
                loaded = errorCode < 0;
                AdRequestor.report(adListener, errorCode);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdRequestor.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
