package app.timer;

import static com.android.common.player.audio.AudioStack.await;
import static com.android.common.player.audio.AudioStack.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.common.player.audio.AudioStack;

import app.dialog.TimerDialog;
import net.syvitro.downloader.free.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Test
    public void timerFromTheDialogCountsDownAndStopsPlayback() throws Exception {
        AudioStack stack = new AudioStack().start();
        try {
            stack.play(0, stack.track("a", 600000));
            long[] left = {-1};
            boolean[] finished = {false};
            TimerRegistry.getInstance().addListener(new TimerRegistry.TimerListener() {
                public void onTick(long millis) { left[0] = millis; }
                public void onStateChanged(boolean cancelled) { finished[0] = cancelled; }
            });
            TimerDialog dialog = new TimerDialog(Robolectric.buildActivity(Activity.class).setup().get());
            dialog.show();
            idleFor(0);
            dialog.timerPicker.setSelectedPos(1);
            dialog.findViewById(R.id.positive).performClick();

            idleFor(20000);
            assertEquals(40000, left[0]);
            assertTrue(stack.player.get().player.isPlaying());
            idleFor(40000);
            await(() -> "_music_stopped_".equals(stack.event));
            assertTrue(finished[0]);
            assertFalse(stack.player.get().player.isPlaying());
        } finally {
            stack.stop();
        }
    }
}
