/*
 * Builds and loads one full-width banner view per instance and tears it down on destroy. load does
 * nothing for a null context or an empty unit ID, which is what AppConfig yields for a missing
 * key.
 */
package app.ads.unit;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.util.DisplayUtil;
import app.common.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class BannerAd {

    public PublisherAdView adView = null;

    public void destroy() {
        if (adView != null) {
            if (adView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                // Clears every child of the parent container, not only the banner.
                viewGroup.removeAllViews();
            }
            adView.setAdListener(null);
            // The listener is detached before destroy, and the reference is then nulled so
            // getAdView returns null.
            adView.destroy();
        }
        adView = null;
    }

    public PublisherAdView getAdView() {
        return adView;
    }

    public void load(Context activity, String adId, AdListener listener) {

        if (activity == null) {
            Logger.log("banner init error context=" + activity);
            return;
        }

        if (adId.equals("")) {
            return;
        }

        // Keeps the existing view while it is loading.
        if (adView != null && adView.isLoading()) {
            return;
        }

        // A view that is not loading is replaced here, even if it finished loading.
        adView = new PublisherAdView(activity);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // Width is the screen width converted from pixels to dp; height is fixed at 50 dp.
        int adWidth = DisplayUtil.pxToDp(activity, screenWidth);
        AdSize adSize = new AdSize(adWidth, 50);
        adView.setAdSizes(adSize);

        adView.setAdUnitId(adId);
        if (adView.getAdListener() == null && null != listener) {
            adView.setAdListener(listener);
        }

        adView.loadAd(new PublisherAdRequest.Builder()
                .addTestDevice("39BD953EC1B898B005E6564E46554791")
                .build());
    }
}
