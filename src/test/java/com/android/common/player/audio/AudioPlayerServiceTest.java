/*
 * Exercises AudioPlayerService together with BridgeService through AudioStack. setUp starts both
 * services and waits until they are linked; each test sends a playlist and commands through
 * PlayerBridge and then waits on the player's fields or on the events the stack records as a hub
 * listener; tearDown destroys both services and frees the port lock. Track ends come from
 * advancing the Robolectric clock with idleFor, not from real time.
 */
package com.android.common.player.audio;

import static com.android.common.player.audio.AudioStack.await;
import static com.android.common.player.audio.AudioStack.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.android.common.player.bean.Music;

import app.common.PrefUtil;
import app.dao.MediaDao;
import app.player.bridge.PlayerBridge;
import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.audio.BridgeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
    private AudioStack stack;

    @Before
    public void setUp() throws Exception {
        stack = new AudioStack().start();
    }

    @After
    public void tearDown() throws Exception {
        stack.stop();
    }

    @Test
    public void playsTheChosenTrackOfAListAndRecordsIt() throws Exception {
        Music a = stack.track("a", 5000), b = stack.track("b", 5000);
        stack.play(1, a, b);
        assertTrue(stack.player.get().player.isPlaying());
        // The recent list may be filled after the playing event arrives, so the test waits for it
        // to be non-empty before reading the newest entry.
        await(() -> !MediaDao.getInstance().getRecentMusic(stack.app).isEmpty());
        assertEquals("b", MediaDao.getInstance().getRecentMusic(stack.app).get(0).id);
    }

    @Test
    public void nextTrackFollowsTheEndAndAnUnplayableFile() throws Exception {
        // bad gets length 0, so AudioStack registers no media info for it and it cannot be played.
        Music bad = stack.track("bad", 0), a = stack.track("a", 1000), b = stack.track("b", 1000);
        stack.play(0, a, bad, b);  // cycle: a ends, bad is skipped, b plays
        idleFor(1000);
        // plays counts playing events since setUp: one for a from play, one for b, none for bad.
        await(() -> stack.plays == 2 && "b".equals(stack.music.id));

        PlayerBridge.getInstance().sendPlayMode("_music_mode_single_");
        await(() -> "_music_mode_single_".equals(stack.player.get().playMode));
        idleFor(1000);  // single: b ends and plays again
        // A third playing event with currentIndex still at 2 shows that single mode replays b
        // instead of wrapping round to a.
        await(() -> stack.plays == 3);
        assertEquals(2, stack.player.get().currentIndex);
    }

    @Test
    public void badCommandsAreIgnoredAndAnIndexOutOfRangePlaysTheFirst() throws Exception {
        AudioPlayerService service = stack.player.get();
        // Malformed JSON and an unknown tag value must be dropped without throwing, and the
        // service must still play afterwards.
        service.handleCommand("not json");
        service.handleCommand("{\"_player_tag_\":\"99\"}");
        Music a = stack.track("a", 5000), b = stack.track("b", 5000);
        stack.play(1, a, b);
        // With two tracks, index 7 is out of range, and the player must fall back to index 0,
        // track a.
        PlayerBridge.getInstance().sendIndex(7);
        await(() -> service.currentIndex == 0 && "a".equals(stack.music.id));
    }

    @Test
    public void removingAnEarlierTrackKeepsNextInPlace() throws Exception {
        Music a = stack.track("a", 5000), b = stack.track("b", 5000), c = stack.track("c", 5000);
        stack.play(1, a, b, c);
        // Removing a while b plays shifts b from index 1 to 0; next must then land on c, not skip
        // past it.
        PlayerBridge.getInstance().sendRemove(a);
        PlayerBridge.getInstance().sendPlayNext();
        await(() -> "c".equals(stack.music.id));
    }

    @Test
    public void theStoredModeIsKeptByTheNextService() {
        // Both services are destroyed before the preference is written, so the new service can
        // only have read the mode when it was created.
        stack.bridge.destroy();
        stack.player.destroy();
        PrefUtil.put(stack.app, "_music_mode_", "_music_mode_random_");
        stack.player = Robolectric.buildService(AudioPlayerService.class).create();
        stack.bridge = Robolectric.buildService(BridgeService.class).create();
        assertEquals("_music_mode_random_", stack.player.get().playMode);
        // Waits until the new bridge has its writer again, as startServices does after a start.
        await(() -> PlayerBridge.getInstance().writer != null);
    }

    @Test
    public void bothServicesShowForegroundNotifications() {
        // Both services must have called startForeground with the app name as title, and the
        // bridge's content intent must open MainActivity.
        Notification player = shadowOf(stack.player.get()).getLastForegroundNotification();
        Notification bridge = shadowOf(stack.bridge.get()).getLastForegroundNotification();
        String name = stack.app.getString(R.string.app_name);
        assertEquals(name, player.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(name, bridge.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(bridge.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
