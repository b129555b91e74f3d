/*
 * Drives the settings tab of MainActivity under Robolectric. Each test starts the stub back end as
 * the HTTP proxy, opens the activity on page 4, clicks views of the fragment, and then checks
 * labels, dialogs, toasts, the cache folder and the feedback the stub recorded. Work posted to the
 * main looper runs only when the test idles it, so every step that posts work is followed by idle
 * or idleFor before its result is read. openFeedback, send and awaitToast chain from the tab to a
 * started FeedbackActivity and on to the toast that ends a send.
 */
package app.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.dialog.ConfirmDialog;
import app.dialog.RatingDialog;
import app.dialog.TimerDialog;
import app.net.HttpClient;
import backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import net.syvitro.downloader.free.music.FeedbackActivity;
import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private MainActivity main;
    private SettingsFragment person;

    @Before
    public void openTheTab() throws Exception {
        BackendStub.startAsProxy();
        // Drops pooled connections so that no request reuses a connection made before the proxy
        // was set; the back-end-down test does the same after moving the proxy.
        HttpClient.getInstance().getClient().connectionPool().evictAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting page 4 and idling the main looper lets the pager create the fragment, so
        // personFragment is set when it is read below.
        main.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        person = (SettingsFragment) main.personFragment;
    }

    /**
     * Reads the current text of a TextView in the fragment's view by id; a missing id or a
     * fragment without a view throws instead of returning.
     */
    private String text(int id) {
        return ((TextView) person.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theTimerCountsDownOnTheTabAndShowsOffAtTheEnd() {
        person.getView().findViewById(R.id.timer).performClick();
        TimerDialog dialog = (TimerDialog) ShadowDialog.getLatestDialog();
        // Position 1 must be a one-minute timer: after 2 s the label reads 00:58, which matches
        // the 00:5 prefix, and 62 s in all pass the minute, so the state returns to Off.
        dialog.timerPicker.setSelectedPos(1);
        dialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The label is also the failure message, so a mismatch shows the actual text.
        assertTrue(text(R.id.timerState), text(R.id.timerState).startsWith("00:5"));
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals("Off", text(R.id.timerState));
    }

    @Test
    public void rateOpensTheRatingAndVersionShowsTheVersion() {
        // The view with id parser is the one expected to open the rating dialog; the version label
        // and the version toast must both show 1.0.0.
        person.getView().findViewById(R.id.parser).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertEquals("1.0.0", text(R.id.versionCode));
        person.getView().findViewById(R.id.version).performClick();
        assertEquals("Current version 1.0.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesItsFolder() throws Exception {
        Glide.tearDown();  // waits for the image loads of the start, so no cover lands in the folder later
        File cached = new File(main.getCacheDir(), "images/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes give a nonzero size, so the confirm subtitle must show a kB figure; the
            // pattern accepts any run of digits and dots for it.
            out.write(new byte[4096]);
        }
        person.getView().findViewById(R.id.clearCache).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.subtitle)).getText().toString().matches("Clear [0-9.]+ kB of cache\\?"));
        dialog.findViewById(R.id.positive).performClick();
        // The whole cache directory must be empty, not only the images folder, and the size label
        // must reset to 0 B.
        assertEquals(0, main.getCacheDir().list().length);
        assertEquals("0 B", text(R.id.cacheSize));
    }

    private FeedbackActivity openFeedback() {
        person.getView().findViewById(R.id.feedback).performClick();
        // The click only records the intent on the shadow; the test builds FeedbackActivity from
        // that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /**
     * Fills the fields with ids advance and connect and presses send; passing an empty string
     * exercises each field's check.
     */
    private static void send(FeedbackActivity feedback, String advice, String contact) {
        ((EditText) feedback.findViewById(R.id.advance)).setText(advice);
        ((EditText) feedback.findViewById(R.id.connect)).setText(contact);
        feedback.findViewById(R.id.send).performClick();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Waits at most 100 rounds of 50 ms, about 5 s, idling the main looper each round so
        // toasts posted from other threads get shown; on timeout the final assertEquals reports
        // the last toast seen.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsBothFieldsAndReachesTheBackEnd() throws Exception {
        FeedbackActivity feedback = openFeedback();
        // Each field is checked on its own: empty advice gives the first toast, an empty contact
        // the second, and only with both filled does a request go out.
        send(feedback, "", "me@example.org");
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());
        send(feedback, "More songs", "");
        assertEquals("Please leave a contact", ShadowToast.getTextOfLatestToast());
        send(feedback, "More songs", "me@example.org");
        awaitToast("Thank you for your feedback");
        // The stub records each submission as advice and contact joined by a bar.
        assertTrue(BackendStub.FEEDBACK.contains("More songs|me@example.org"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithTheBackEndDownFailsAndStays() throws Exception {
        // Binding port 0 and closing the socket yields a free port with nothing listening, so
        // connections through that proxy are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        HttpClient.getInstance().getClient().connectionPool().evictAll();
        FeedbackActivity feedback = openFeedback();
        send(feedback, "More songs", "me@example.org");
        awaitToast("Sending failed");
        assertFalse(feedback.isFinishing());
        // Points the proxy back at the stub before the test ends.
        BackendStub.startAsProxy();
    }
}
