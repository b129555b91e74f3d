/*
 * Static entry point that shares one configuration, one banner manager and one interstitial
 * manager across the process. init must run first: it stores the Application, reads the
 * configuration, starts the third-party SDKs and creates the managers. Every later call looks up
 * the configured unit string for the given key and hands both to a manager, or throws
 * IllegalStateException when init has not run.
 */
package app.ads;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdSdk {

    public static BannerManager bannerManager;
    public static InterstitialManager interstitialManager;

    public static Application application;
    public static AppConfig config;

    public static void init(Application app) {
        application = app;
        // Only the first init reads the config file; later calls reuse it, while the SDK startup
        // below runs again on every init.
        if (config == null)
            config = new AppConfig(application);
        new ThirdPartyInitializer().initAll(app, config);

        if (bannerManager == null) {
            bannerManager = new BannerManager();
        }

        if (interstitialManager == null) {
            interstitialManager = new InterstitialManager();
        }
    }

    public static void loadInterstitial(String adId, AdListener adListener) {
        if (interstitialManager == null || config == null) {
            throw new IllegalStateException("init first");
        }
        // adId is the key into the config; the manager gets both the key and the unit string
        // looked up for it.
        interstitialManager.load(adId, config.getConfigString(adId), adListener);
    }


    public static void showInterstitial(String adId) {
        if (interstitialManager == null) {
            throw new IllegalStateException("init first");
        }

        interstitialManager.showAndRemove(adId);
    }

    public static boolean isInterstitialLoaded(String adId) {
        if (interstitialManager == null) {
            throw new IllegalStateException("init first");
        }
        return interstitialManager.isLoaded(adId);
    }

    public static PublisherAdView getBannerAd(String adId) {
        return getBannerAd(adId, null);
    }

    /**
     * Uses bannerManager, not interstitialManager, so it needs its own init check.
     */
    public static PublisherAdView getBannerAd(String adId, AdListener adListener) {
        if (bannerManager == null || config == null) {
            throw new IllegalStateException("init first");
        }

        return bannerManager.loadBanner(adId, config.getConfigString(adId), adListener);
    }


}
