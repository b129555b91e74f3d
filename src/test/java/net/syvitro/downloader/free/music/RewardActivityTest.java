/*
 * Starts RewardActivity with a DownloadBean in its data extra and checks both outcomes. With the
 * default network, the activity must start DownloadService with that bean and finish; with no
 * active network, the error layout shows, no download starts and finishTask closes the screen.
 */
package net.syvitro.downloader.free.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.download.DownloadService;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    private static RewardActivity start() {
        DownloadBean bean = new DownloadBean();
        bean.title = "Song 1080p";
        // The bean travels as a Parcelable extra, and the first test reads it back from the
        // service intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("data", bean);
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, so the outcome is visible when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent downloadServiceStarted(RewardActivity activity) {
        Intent service;
        // Skips other started services until DownloadService is found; each read consumes an
        // intent, and null comes back when the queue runs out, which the failure test expects.
        do {
            service = shadowOf(activity).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(DownloadService.class.getName()));
        return service;
    }

    @Test
    public void shownAdRewardsWithTheDownloadAndCloses() {
        RewardActivity activity = start();
        Intent service = downloadServiceStarted(activity);
        assertEquals("Song 1080p", ((DownloadBean) service.getParcelableExtra("data")).title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorAndFinishTaskCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the load fails, which takes the activity down the error path.
        shadowOf(cm).setActiveNetworkInfo(null);
        RewardActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutError).getVisibility());
        assertNull(downloadServiceStarted(activity));
        activity.findViewById(R.id.finishTask).performClick();
        assertTrue(activity.isFinishing());
    }
}
