/*
 * Robolectric tests of AdSdk during real app start-up. They check the configuration read when the
 * application is created, the banner and interstitial ads driven by an activity's lifecycle, and
 * that each key keeps its own interstitial. AdSdk, AdThrottle and AppSettings hold static state
 * shared across tests. So the screen test resets the throttle fields first, and every test ends
 * with ads switched off.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.unit.AdThrottle;
import app.common.data.AppSettings;
import net.syvitro.downloader.free.music.DownloadAudioActivity;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /**
     * Runs after each test so an enabled flag set by one test does not carry over into the next.
     */
    @After
    public void adReviewOff() {
        AppSettings.getInstance().setAdsEnabled(false);
    }

    @Test
    public void appStartInitsTheSdksFromConfigJson() {
        // App.onCreate has run AdSdk.init.
        assertSame(RuntimeEnvironment.getApplication(), AdSdk.application);
        assertEquals("UA-000000000-1", AdSdk.config.getGaId());
        assertEquals("000000000000000000000000", AdSdk.config.getUmengKey());
        assertEquals("ca-app-pub-0000000000000000/0000000005", AdSdk.config.getConfigString("banner3"));
        assertEquals("", AdSdk.config.appId); // config.json names no app id
        assertNotNull(AdSdk.bannerManager);
        assertNotNull(AdSdk.interstitialManager);
    }

    @Test
    public void screenStartsAttachTheSlotBannerAndShowTheFullAdWithTheGap() {
        AppSettings.getInstance().setAdsEnabled(true); // the server's ad_review is "1"
        // Zeroing the last show time and the interval means the first start is not held back by an
        // earlier show.
        AdThrottle.lastShowTime = 0;
        AdThrottle.currentIntervalMillis = 0;
        ActivityController<DownloadAudioActivity> screen = Robolectric.buildActivity(DownloadAudioActivity.class).setup();
        // Idling the main looper runs posted work, such as ad load callbacks, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().bannerContainer.getChildAt(0) instanceof PublisherAdView);
        assertTrue(AdSdk.isInterstitialLoaded("full")); // loaded, shown on the next start

        // The second start shows the ad that was loaded on the first start.
        screen.pause().stop().restart().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdSdk.isInterstitialLoaded("full")); // shown and gone

        // The third start follows right after a show, so the throttle's timing now applies.
        screen.stop().restart().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdSdk.isInterstitialLoaded("full")); // within the gap nothing loads
    }

    @Test
    public void eachKeyShowsItsOwnFullAd() {
        // Two keys are loaded side by side, each with a null second argument.
        AdSdk.loadInterstitial("full", null);
        AdSdk.loadInterstitial("banner", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing "full" must leave the "banner" ad loaded, which the following show depends on.
        AdSdk.showInterstitial("full");
        shadowOf(Looper.getMainLooper()).idle();
        AdSdk.showInterstitial("banner");
        assertFalse(AdSdk.isInterstitialLoaded("banner")); // its own ad was still loaded, so it showed
    }
}
