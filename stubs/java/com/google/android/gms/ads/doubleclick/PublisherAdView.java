package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.AdRequestor;

/**
 * Stand-in for Google Mobile Ads' banner view. It takes the size of its first AdSize and draws
 * nothing; a load calls the listener's onAdLoaded (or onAdFailedToLoad) on the main thread.
 */
public final class PublisherAdView extends ViewGroup {
    private AdListener adListener;
    private AdSize[] adSizes;
    private String adUnitId;
    private boolean loading;
    private boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes;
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

    /**
     * This loads without checking that sizes and an ad unit id were set; the SDK throws
     * IllegalStateException when either is missing.
     */
    public void loadAd(PublisherAdRequest request) {
        if (destroyed) {
            return;
        }
        loading = true;
        AdRequestor.request(getContext(), new AdRequestor.Result() {
            @Override
            public void onResult(int errorCode) {
                loading = false;
                if (!destroyed) {
                    AdRequestor.report(adListener, errorCode);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loading = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSizes == null || adSizes.length == 0 ? 0 : Math.round(adSizes[0].getWidth() * density);
        int height = adSizes == null || adSizes.length == 0 ? 0 : Math.round(adSizes[0].getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
