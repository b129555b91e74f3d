/*
 * Drives the sleep timer end to end: an AudioStack plays a ten-minute track, the timer row in
 * SettingsFragment opens a TimerDialog, and picking its second entry starts a one-minute
 * countdown. The test advances virtual time with idleFor, checks the remaining time shown, then
 * checks that playback stops once the minute is over.
 */
package app.timer;

import static com.android.common.player.audio.AudioStack.await;
import static com.android.common.player.audio.AudioStack.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.android.common.player.audio.AudioStack;

import app.dialog.TimerDialog;
import app.ui.library.SettingsFragment;
import app.util.AppUtils;
import net.syvitro.downloader.free.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Test
    public void timerFromTheSettingsTabCountsDownAndStopsPlayback() throws Exception {
        AudioStack stack = new AudioStack().start();
        try {
            stack.play(0, stack.track("a", 600000));
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            SettingsFragment settings = new SettingsFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
            settings.rootView.findViewById(R.id.timer).performClick();
            TimerDialog dialog = (TimerDialog) ShadowDialog.getLatestDialog();
            idleFor(0);
            dialog.timerPicker.setSelectedPos(1);  // one minute
            dialog.findViewById(R.id.positive).performClick();

            idleFor(20000);
            // After 20 of 60 seconds, 40000 ms remain, formatted the same way the view formats it.
            assertEquals(AppUtils.formatDuration(40000), settings.timerStateView.getText().toString());
            assertTrue(stack.player.get().player.isPlaying());
            idleFor(40000);
            // The stop is reported as the _music_stopped_ event, so the test waits for it instead
            // of checking as soon as the clock passes 60 s.
            await(() -> "_music_stopped_".equals(stack.event));
            assertFalse(stack.player.get().player.isPlaying());
            assertEquals(host.getString(R.string.timerOff), settings.timerStateView.getText().toString());
        } finally {
            // Stopping in finally ends the stack even when an assertion above fails.
            stack.stop();
        }
    }
}
