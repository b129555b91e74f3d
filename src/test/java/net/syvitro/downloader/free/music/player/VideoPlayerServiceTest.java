/*
 * Drives the floating video player through the shared DelegatingPlayerControl. play sets a
 * playlist and index, idles the main looper and returns the service's player view; the tests then
 * click, touch or fire decoder callbacks on it. prepared acts for the decoder by setting a 65 s
 * duration and firing the prepared listener. Overlay drawing is allowed and a new service is
 * created before each test, while the control instance carries over between tests.
 */
package net.syvitro.downloader.free.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;

import app.common.PrefUtil;
import app.dao.MediaDao;
import app.dialog.DownloadDialog;
import app.dialog.InputDialog;
import app.dialog.PlaylistPickDialog;
import app.dialog.VideoActionDialog;
import app.player.control.DelegatingPlayerControl;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.base.App;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

/** The floating video player, driven through DelegatingPlayerControl as the app's screens do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayerServiceTest {
    VideoPlayerService service;
    /**
     * Obtained from getInstance, so this same control serves every test and the service each test
     * creates.
     */
    DelegatingPlayerControl control = DelegatingPlayerControl.getInstance();

    @Before
    public void setUp() {
        // Overlay permission is granted before the service is created.
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(VideoPlayerService.class).create().get();
    }

    static Video video(String id, String path) {
        Video v = new Video();
        v.id = id;
        v.title = "Title " + id;
        v.artist = "Artist " + id;
        // A path marks the video as downloaded so it plays from the file; without one it has no
        // file.
        v.downloaded = path != null;
        v.path = path;
        return v;
    }

    CustomPlayerView play(int index, Video... videos) {
        control.setPlaylist(new ArrayList<>(Arrays.asList(videos)));
        control.setIndex(index);
        // Playback starts through posted work, so the looper is idled before the view is read.
        idle();
        return service.playerView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The host's part: the decoder has the file ready (65 s long). */
    static void prepared(CustomPlayerView view) {
        ShadowVideoView shadow = shadowOf(view.player.videoView);
        // The duration is set before the prepared callback fires, so it reads 65000 ms.
        shadow.setDuration(65_000);
        shadow.getOnPreparedListener().onPrepared(null);
        idle();
    }

    static void touch(View view, int action, float x, float y, long downTime) {
        // Events share the gesture's downTime but are stamped with the current time, so real time
        // passing between calls shows as elapsed time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playingFromARowAttachesTheBarWithTheTitleAndRecordsIt() {
        // Index 1 plays b2, which has no path.
        CustomPlayerView view = play(1, video("a1", null), video("b2", null));

        assertTrue(service.getPlayerHelper().isAttached());
        assertTrue(view.isAttachedToWindow());
        assertTrue(view.isBarVisible());
        assertEquals("Title b2", view.barTitle.getText().toString());
        // A video without a file plays in the YouTube view.
        assertEquals(View.VISIBLE, view.player.youTubePlayerView.getVisibility());
        // Playing also puts the video first among recent videos.
        assertEquals("b2", MediaDao.getInstance().getRecentVideos(service).get(0).id);
    }

    @Test
    public void barVerticalPlaylistButtonsModesFullScreenAndLock() {
        CustomPlayerView view = play(0, video("a1", "/v/a1.mp4"), video("b2", "/v/b2.mp4"), video("c3", "/v/c3.mp4"));
        prepared(view);
        // A bar tap opens the vertical layout with the whole playlist.
        view.barLayout.performClick();
        idle();
        assertEquals(View.VISIBLE, view.verticalLayout.getVisibility());
        assertEquals(3, view.playlistAdapter.getItems().size());

        // Row 2 plays c3; next wraps from the last item to a1, and previous wraps back to c3.
        view.playlistView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Title c3", view.verticalTitle.getText().toString());
        view.findViewById(R.id.next).performClick();
        assertEquals("Title a1", view.verticalTitle.getText().toString());
        view.findViewById(R.id.previous).performClick();
        assertEquals("Title c3", view.verticalTitle.getText().toString());

        idle();
        // The play-state button is selected while playing; each click toggles both playback and
        // the selection.
        assertTrue(view.playStateButton.isSelected());
        view.playStateButton.performClick();
        assertFalse(view.player.isPlaying());
        assertFalse(view.playStateButton.isSelected());
        view.playStateButton.performClick();
        assertTrue(view.player.isPlaying());

        view.modeButton.performClick();
        // One mode click stores single mode in preferences.
        assertEquals("_music_mode_single_", PrefUtil.getString(service, "_tag_play_mode_", ""));

        view.player.goBigView.performClick();
        assertTrue(view.isFullScreen());
        view.findViewById(R.id.exo_back).performClick();
        assertFalse(view.isFullScreen());
        // Leaving full screen returns to the vertical layout, not to the bar.
        assertEquals(View.VISIBLE, view.verticalLayout.getVisibility());

        view.findViewById(R.id.lock).performClick();
        idle();
        assertEquals(View.VISIBLE, view.lockLayout.getVisibility());
        View handle = view.unlockView.getChildAt(0);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The drag starts 10 px inside the handle's top-left and moves down in 20 px steps for the
        // unlock view's height; with a 200 px view that is ten moves.
        float x = at[0] + 10, y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, down);
        for (int dy = 20; dy <= view.unlockView.getHeight(); dy += 20) {
            touch(view, MotionEvent.ACTION_MOVE, x, y + dy, down);
        }
        touch(view, MotionEvent.ACTION_UP, x, y + view.unlockView.getHeight(), down);
        // A full-height drag unlocks and brings back the vertical layout.
        assertEquals(View.GONE, view.lockLayout.getVisibility());
        assertEquals(View.VISIBLE, view.verticalLayout.getVisibility());
        // the mode is kept for the next start
        assertEquals("_music_mode_single_", Robolectric.buildService(VideoPlayerService.class).create().get().playMode);
    }

    @Test
    public void droppingTheBarOnTheTrashClosesThePlayer() throws Exception {
        CustomPlayerView view = play(0, video("a1", null));
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 20, 20, down);
        // Pressing the bar shows the delete window at once.
        assertTrue(service.deleteWindow.attached);

        Rect trash = service.windowRect;
        // 350 ms of real time pass before the drag, which the move event's uptime stamp reflects.
        Thread.sleep(350);
        touch(view, MotionEvent.ACTION_MOVE, trash.centerX(), trash.centerY(), down);
        // Releasing over the centre of windowRect drops the bar on the trash.
        touch(view, MotionEvent.ACTION_UP, trash.centerX(), trash.centerY(), down);
        idle();
        assertFalse(service.deleteWindow.attached);
        // Closing drops the service's view and detaches both windows.
        assertNull(service.playerView);
        assertFalse(service.getPlayerHelper().isAttached());
        assertFalse(view.isAttachedToWindow());
    }

    @Test
    public void aDownloadedVideoPlaysItsFileWithPositionAndDuration() {
        CustomPlayerView view = play(0, video("a1", "/v/a1.mp4"));
        // A downloaded video plays in the VideoView.
        assertEquals(View.VISIBLE, view.player.videoView.getVisibility());
        prepared(view);
        view.player.videoView.seekTo(30_000); // the decoder has played 30 s
        // Runs more than a second of queued main-thread work, so the times and seek bar catch up
        // with the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // 65000 ms shows as 01:05 and 30000 ms as 00:30; the seek bar counts in milliseconds.
        assertEquals("01:05", view.totalTime.getText().toString());
        assertEquals(65_000, view.seekBar.getMax());
        assertEquals("00:30", view.currentTime.getText().toString());
        assertEquals(30_000, view.seekBar.getProgress());
        assertTrue(view.player.isPlaying());

        // a decoder error is handled here, so the host goes on to no completion and it stays shown
        assertTrue(shadowOf(view.player.videoView).getOnErrorListener().onError(null, 1, 0));
        assertEquals(View.VISIBLE, view.player.errorText.getVisibility());
    }

    @Test
    public void theRowMenuAddsToAPlaylistCreatesOneAndOffersTheDownload() {
        CustomPlayerView view = play(0, video("a1", null), video("b2", null));
        view.barLayout.performClick();
        idle();
        // The more button on row 1 opens the action menu for b2.
        view.playlistView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        idle();
        VideoActionDialog menu = (VideoActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("b2", menu.item.id);

        UPlaylist list = MediaDao.getInstance().addPlaylist(service, "Mine", 1);
        // Option 1 opens the playlist picker; picking Mine adds b2 to it.
        menu.listener.onPositive(1);
        PlaylistPickDialog picker = (PlaylistPickDialog) ShadowDialog.getLatestDialog();
        picker.listener.onPositive(list);
        assertEquals("b2", MediaDao.getInstance().getVideoSet(service, list.id).get(0).id);

        // The picker's negative choice opens a name input, and confirming it creates a playlist
        // with that title.
        picker.listener.onNegative(null);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.listener.onPositive("Created");
        boolean found = false;
        for (UPlaylist p : MediaDao.getInstance().getPlaylists(service, false)) found |= "Created".equals(p.title);
        assertTrue(found);

        // Option 2 opens the download dialog.
        menu.listener.onPositive(2);
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
    }

    @Test
    public void thePlayerHidesInTheBackgroundAndOnScreenOffAndComesBack() {
        CustomPlayerView view = play(0, video("a1", "/v/a1.mp4"));
        prepared(view);
        // Screen off detaches and pauses the player; restoreFloating attaches it again and
        // resumes.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(view.isAttachedToWindow());
        assertFalse(view.player.isPlaying());
        control.restoreFloating();
        idle();
        assertTrue(view.isAttachedToWindow());
        assertTrue(view.player.isPlaying());

        // With the counter at 0, one plain activity's start and stop reads as the app leaving the
        // foreground, which removes the player view.
        App.startedCount = 0;
        Robolectric.buildActivity(Activity.class).setup().stop();
        idle();
        assertFalse(view.isAttachedToWindow());
        assertNull(service.playerView);
        // A new play makes a fresh view and attaches it.
        view = play(0, video("b2", null));
        assertTrue(view.isAttachedToWindow());
        assertEquals("Title b2", view.barTitle.getText().toString());
    }

    @Test
    public void nextAndPreviousFollowTheMode() {
        play(0, video("a1", null), video("b2", null), video("c3", null));
        // From index 0, previous wraps to 2 and next wraps back to 0.
        service.playPrevious(true);
        assertEquals(2, service.position);
        service.playNext(true);
        assertEquals(0, service.position);
        service.playMode = "_music_mode_single_";
        // In single mode, playNext(false) stays on index 0, while playNext(true) still advances to
        // 1.
        service.playNext(false);
        assertEquals(0, service.position);
        service.playNext(true);
        assertEquals(1, service.position);
        // Rectangles that only share the edge x = 10 do not intersect.
        assertFalse(service.intersects(new Rect(0, 0, 10, 10), new Rect(10, 0, 20, 10)));
    }
}
