/*
 * Keeps at most one banner ad per caller-chosen key: createBanner replaces any banner under the
 * key with a freshly loaded one, and loadBanner returns the stored banner's view, creating a
 * banner only when the key is new.
 */
package app.ads;

import app.ads.unit.BannerAd;
import app.common.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.HashMap;
import java.util.Map;

public class BannerManager {
    public Map<String, BannerAd> banners = new HashMap<>();

    public void destroy(String key) {
        try {
            // An absent key makes get return null and throw here; the catch only logs, so the map
            // is left unchanged.
            banners.get(key).destroy();
            banners.remove(key);
        } catch (Exception e) {
            Logger.log(" error to destroy banner = " + e.getMessage());
        }
    }

    public BannerAd createBanner(String key, String id, AdListener listener) {
        if (banners.containsKey(key)) {
            destroy(key);
        }
        BannerAd banner = new BannerAd();
        banner.load(AdSdk.application, id, listener);
        banners.put(key, banner);
        return banner;
    }

    public PublisherAdView loadBanner(String key, String id, AdListener listener) {

        if (banners.containsKey(key)) {
            return banners.get(key).getAdView();
        }
        BannerAd banner = createBanner(key, id, listener);
        return banner.getAdView();
    }
}
