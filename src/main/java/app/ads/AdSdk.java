package app.ads;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdSdk {

    public static BannerManager adThrottle;
    public static InterstitialManager bannerAd;

    public static Application application;
    public static AppConfig config;

    /**
     * Safe to call repeatedly: config and managers are created once, but third-party init runs on
     * every call.
     */
    public static void init(Application app) {
        application = app;
        if (config == null)
            config = new AppConfig(application);
        new ThirdPartyInitializer().initAll(app, config);

        if (adThrottle == null) {
            adThrottle = new BannerManager();
        }

        if (bannerAd == null) {
            bannerAd = new InterstitialManager();
        }
    }

    /**
     * Throws IllegalStateException before init; the ad id is also the key looked up in the config.
     */
    public static void showBanner(String adId, AdListener adListener) {
        if (bannerAd == null || config == null) {
            throw new IllegalStateException("init first");
        }
        bannerAd.load(adId, config.getConfigString(adId), adListener);
    }


    /**
     * Throws IllegalStateException before init.
     */
    public static void hideBanner(String adId) {
        if (bannerAd == null) {
            throw new IllegalStateException("init first");
        }

        bannerAd.showAndRemove(adId);
    }

    /**
     * Throws IllegalStateException before init.
     */
    public static boolean isBannerShowing(String adId) {
        if (bannerAd == null) {
            throw new IllegalStateException("init first");
        }
        return bannerAd.isLoaded(adId);
    }

    public static PublisherAdView getBannerAd(String adId) {
        // Passes no listener.
        return getBannerAd(adId, null);
    }

    /**
     * Uses adThrottle, not bannerAd, so it needs its own init check.
     */
    public static PublisherAdView getBannerAd(String adId, AdListener adListener) {
        if (adThrottle == null || config == null) {
            throw new IllegalStateException("init first");
        }

        return adThrottle.loadBanner(adId, config.getConfigString(adId), adListener);
    }


}
