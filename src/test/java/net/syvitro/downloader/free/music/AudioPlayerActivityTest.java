/*
 * Drives the player screens against the running audio services. setUp starts an AudioStack and
 * plays b out of the three ten-second tracks a, b and c, so every test begins with b playing.
 * Tests click views of AudioPlayerBar and AudioPlayerActivity, then await the matching state in
 * the views, in AudioPlayerService or in MediaDao and preferences, because commands and updates
 * reach the other side only after looper passes.
 */
package net.syvitro.downloader.free.music;

import static com.android.common.player.audio.AudioStack.await;
import static com.android.common.player.audio.AudioStack.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.common.player.audio.AudioStack;
import com.android.common.player.bean.Music;

import app.common.PrefUtil;
import app.dao.MediaDao;
import app.dialog.BaseDialog;
import app.dialog.MusicListDialog;
import app.util.AppUtils;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.views.playerbar.AudioPlayerBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {
    private AudioStack stack;

    @Before
    public void setUp() throws Exception {
        stack = new AudioStack().start();
        Music a = stack.track("a", 10000), b = stack.track("b", 10000), c = stack.track("c", 10000);
        stack.play(1, a, b, c);
    }

    @After
    public void tearDown() throws Exception {
        stack.stop();
    }

    private AudioPlayerActivity open() {
        // A new activity learns the current track only through updates, so open waits until
        // currentMusic is set and the play button is selected.
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class).setup().get();
        await(() -> activity.currentMusic != null && activity.playStateView.isSelected());
        return activity;
    }

    @Test
    public void miniBarShowsTheTrackTogglesPlayAndOpensThePlayer() {
        // A bare Activity hosts the bar layout, so the bar is checked apart from
        // AudioPlayerActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.audio_player_bar);
        AudioPlayerBar bar = host.findViewById(R.id.playerBar);
        // The bar must become visible with its play button selected once it learns that b is
        // playing.
        await(() -> bar.getVisibility() == View.VISIBLE && bar.playState.isSelected());
        assertEquals("title b", bar.title.getText().toString());
        assertEquals("artist b", bar.subtitle.getText().toString());

        // Each click must change both the button and the service's MediaPlayer: the first pauses,
        // the second resumes.
        bar.playState.performClick();
        await(() -> !bar.playState.isSelected() && !stack.player.get().player.isPlaying());
        bar.playState.performClick();
        await(() -> bar.playState.isSelected() && stack.player.get().player.isPlaying());

        bar.performClick();
        // Clicking the bar only records the start intent; the test builds the player activity from
        // it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        await(() -> "title b".equals(player.titleView.getText().toString()));
        // After 2000 ms on the clock, progress must be at least 2000 of the 10000 ms length, and
        // the total label must match AppUtils.formatDuration of that length.
        idleFor(2000);
        await(() -> player.progressBar.getMax() == 10000 && player.progressBar.getProgress() >= 2000);
        assertEquals(AppUtils.formatDuration(10000), player.totalView.getText().toString());
    }

    @Test
    public void buttonsMoveThroughTheQueuePauseAndCycleTheMode() {
        AudioPlayerActivity activity = open();
        // From b, next must give c and previous must return to b.
        activity.findViewById(R.id.next).performClick();
        await(() -> "c".equals(activity.currentMusic.id));
        activity.findViewById(R.id.previous).performClick();
        await(() -> "b".equals(activity.currentMusic.id));

        activity.playStateView.performClick();
        await(() -> !activity.playStateView.isSelected() && !stack.player.get().player.isPlaying());

        // Each click moves the service to the next mode in this order, and each mode is also
        // stored under _music_mode_; three clicks end on cycle.
        String[] modes = {"_music_mode_single_", "_music_mode_random_", "_music_mode_cycle_"};
        for (String mode : modes) {
            activity.modeView.performClick();
            await(() -> mode.equals(stack.player.get().playMode));
            assertEquals(mode, PrefUtil.get(activity, "_music_mode_", ""));
        }
    }

    @Test
    public void heartPlaylistsQueueAndShare() {
        AudioPlayerActivity activity = open();
        // The heart toggles b in the set _audio_: the first click adds it, the second removes it.
        activity.heartView.performClick();
        assertTrue(MediaDao.getInstance().hasMusicInSet(activity, "_audio_", "b"));
        activity.heartView.performClick();
        assertFalse(MediaDao.getInstance().hasMusicInSet(activity, "_audio_", "b"));

        activity.findViewById(R.id.addToPlaylist).performClick();
        ((BaseDialog) ShadowDialog.getLatestDialog()).listener.onNegative(null);
        ((BaseDialog) ShadowDialog.getLatestDialog()).listener.onPositive("Mix");
        UPlaylist mix = null;
        // The new playlist is found by title among those getPlaylistsByType returns for these
        // arguments; if none is titled Mix, mix stays null and mix.id below throws.
        for (UPlaylist p : MediaDao.getInstance().getPlaylistsByType(activity, false, 2))
            if ("Mix".equals(p.title)) mix = p;
        activity.findViewById(R.id.addToPlaylist).performClick();
        ((BaseDialog) ShadowDialog.getLatestDialog()).listener.onPositive(mix);
        assertTrue(MediaDao.getInstance().hasMusicInSet(activity, mix.id, "b"));

        activity.findViewById(R.id.msg).performClick();
        // The queue dialog may show only after a looper pass, so the test waits for it; its
        // adapter must hold all three queued tracks.
        await(() -> ShadowDialog.getLatestDialog() instanceof MusicListDialog);
        MusicListDialog list = (MusicListDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, list.adapter.getItemCount());

        activity.findViewById(R.id.share).performClick();
        // The share intent is read from the application's shadow and must use ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, shadowOf(stack.app).getNextStartedActivity().getAction());
    }
}
