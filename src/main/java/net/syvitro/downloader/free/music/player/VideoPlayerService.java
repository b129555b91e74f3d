/*
 * Runs a floating video player as an Android service. It keeps a playlist and a current index,
 * lazily creates one player view and one floating window, and attaches the view on first playback.
 * onCreate points the shared DelegatingPlayerControl at this service's control, loads the saved
 * play mode and registers for screen-off broadcasts. Within this class, playAt is the method that
 * hands a video to the view and records it as recent; setPosition, playNext and playPrevious only
 * compute an index and pass it on. The static helpers give other classes access to the same fields
 * and methods.
 */
package net.syvitro.downloader.free.music.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.IBinder;
import android.view.LayoutInflater;

import app.dao.MediaDao;

import app.player.control.DelegatingPlayerControl;
import app.player.control.FloatingWindow;
import app.player.control.PlayerControl;
import app.music.core.module.main.player.ScreenOffReceiver;
import app.player.control.ServicePlayerControl;

import app.player.overlay.DeleteOverlayWindow;

import app.ads.util.DisplayUtil;
import app.common.PrefUtil;

import java.util.ArrayList;
import java.util.Random;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

public class VideoPlayerService extends Service {
    /**
     * Null until the first getPlayerHelper call creates it, after which every caller shares this
     * one window.
     */
    public FloatingWindow playerHelper = null;
    /**
     * Inflated lazily by getPlayerView, so the playlist, the current video and the floating window
     * all use the same view instance.
     */
    public CustomPlayerView playerView = null;
    public BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
    public PlayerControl control = new ServicePlayerControl(this);
    public boolean screenOff = false;
    public ArrayList<Video> playlist = new ArrayList<>();
    public int position = 0;
    /**
     * playMode is compared against the cycle, random and single strings in playNext and
     * playPrevious. A value matching none of them leaves the index unchanged, so next and previous
     * replay the current item.
     */
    public String playModeKey = "_tag_play_mode_";
    public String playMode = "_music_mode_cycle_";
    public Random random = new Random();
    /**
     * Bounds of the delete overlay, computed once in showDeleteWindow from the screen size at that
     * moment and reused afterwards.
     */
    public Rect windowRect = null;
    public DeleteOverlayWindow deleteWindow;

    public VideoPlayerService() {
    }

    public static void updatePlaylistOf(VideoPlayerService s, ArrayList<Video> list) { s.updatePlaylist(list); }
    public static void playPreviousOf(VideoPlayerService s, boolean fromUser) { s.playPrevious(fromUser); }
    public static void playNextOf(VideoPlayerService s, boolean fromUser) { s.playNext(fromUser); }
    public static boolean intersectsOf(VideoPlayerService s, Rect toCheck, Rect target) { return s.intersects(toCheck, target); }
    public static void showDeleteWindowOf(VideoPlayerService s) { s.showDeleteWindow(); }
    public static boolean isScreenOff(VideoPlayerService s) { return s.screenOff; }
    public static void setScreenOff(VideoPlayerService s, boolean screenOff) { s.screenOff = screenOff; }
    public static void setPlayerView(VideoPlayerService s, CustomPlayerView view) { s.playerView = view; }
    public static DeleteOverlayWindow getDeleteWindow(VideoPlayerService s) { return s.deleteWindow; }
    public static Rect getWindowRect(VideoPlayerService s) { return s.windowRect; }
    public static String getPlayMode(VideoPlayerService s) { return s.playMode; }
    public static void setPlayMode(VideoPlayerService s, String mode) { s.playMode = mode; }
    public static String getPlayModeKey(VideoPlayerService s) { return s.playModeKey; }

    @Override
    public void onCreate() {
        super.onCreate();
        // Calls made through DelegatingPlayerControl reach this service's control from here
        // on.
        DelegatingPlayerControl.getInstance().setTarget(control);

        // Falls back to cycle mode when no mode has been saved under playModeKey.
        playMode = PrefUtil.getString(this, playModeKey, "_music_mode_cycle_");

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 注册BroadcastReceiver
        registerReceiver(screenOffReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: a null binder gives binding clients no interface.
        return null;
    }

    public FloatingWindow getPlayerHelper() {
        if (playerHelper == null) {
            playerHelper = new FloatingWindow();
        }
        return playerHelper;
    }

    @Override
    public void onDestroy() {
        if (control != null) {
            control.destroy();
        }

        super.onDestroy();
    }

    public final void showDeleteWindow() {
        // Worked example: on a 1080 by 1920 screen where dp2px turns 72 dp into 216 px, left =
        // (1080 - 276) / 2 = 402 and top = 1920 - 216 - 162 = 1542. That gives a 276 by 162 box,
        // centred horizontally and sitting 72 dp above the bottom edge.
        if (windowRect == null) {
            int screenWidth = DisplayUtil.getScreenWidth(this);
            int screenHeight = DisplayUtil.getScreenHeight(this);
            int left = (screenWidth - 276) / 2;
            int top = screenHeight - DisplayUtil.dp2px(VideoPlayerService.this, 72.0F) - 162;
            windowRect = new Rect(left, top, left + 276, top + 162);
        }

        if (deleteWindow == null)
            deleteWindow = new DeleteOverlayWindow();

        deleteWindow.showView(VideoPlayerService.this, windowRect.left, windowRect.top);
    }

    /**
     * Stores the index and plays it. playAt assigns position again itself, so this first
     * assignment only matters when the list is empty and playAt returns early.
     */
    public void setPosition(int position) {
        this.position = position;
        playAt(position);
    }

    public CustomPlayerView getPlayerView() {
        if (playerView == null) {
            playerView = (CustomPlayerView) LayoutInflater.from(this).inflate(R.layout.combine_player_view, null);
        }
        return playerView;
    }

    /**
     * Refills the service's own list in place, so the reference already handed to the view stays
     * valid. A null or empty argument leaves the playlist empty.
     */
    public final void updatePlaylist(ArrayList<Video> playlist) {
        this.playlist.clear();
        if (playlist != null && playlist.size() > 0) {
            this.playlist.addAll(playlist);
        }
        getPlayerView().setPlaylist(this.playlist);
    }

    /**
     * Does nothing on an empty list. The first call that gets here with no attached window puts
     * the view in bar mode, enables touch, attaches it and lays it out at the bottom; later calls
     * only swap the video and record it as recent.
     */
    public final void playAt(int position) {
        try {
            if (playlist.size() > 0) {
                this.position = position;
                Video video = playlist.get(position);
                getPlayerView().setPlayerVideo(video);
                if (!(getPlayerHelper().isAttached())) {
                    getPlayerView().showBarMode();
                    getPlayerView().setCanTouch(true);
                    getPlayerHelper().attach(this, getPlayerView());
                    getPlayerHelper().layoutBottom(this, getPlayerView());
                }

                MediaDao.getInstance().addRecentVideo(VideoPlayerService.this, video);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            this.position = 0;
            playAt(this.position);
        }
    }

    /**
     * Intersects the two rectangles as regions and reports whether any area overlaps. Rectangles
     * that only share an edge produce an empty region and return false.
     */
    public final boolean intersects(Rect toCheck, Rect target) {
        Region r = new Region(toCheck);
        r.op(new Region(target), Region.Op.INTERSECT);
        return (!r.isEmpty());
    }

    /**
     * Cycle wraps from the first item to the last; random may pick the current index again; single
     * moves only when fromUser, otherwise the same item replays. Any exception, such as
     * nextInt(0) on an empty list, is swallowed and nothing plays.
     */
    public final void playPrevious(boolean fromUser) {
        try {
            if (playMode.equals("_music_mode_cycle_")) {
                position--;
                if (position < 0) {
                    if (playlist != null && playlist.size() > 0) {
                        position = playlist.size() - 1;
                    }
                }
            } else if (playMode.equals("_music_mode_random_")) {
                position = random.nextInt(playlist.size());
            } else if (playMode.equals("_music_mode_single_")) {
                if (fromUser) {
                    position--;
                    if (position < 0) {
                        if (playlist != null && playlist.size() > 0) {
                            position = playlist.size() - 1;
                        }
                    }
                }
            }
            playAt(position);
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of playPrevious: cycle wraps past the last item to 0, and single advances only when
     * fromUser.
     */
    public final void playNext(boolean fromUser) {
        try {
            if (playMode.equals("_music_mode_cycle_")) {
                // Worked example: with 4 items and position 3, position becomes 4, which is not
                // below the size, so it wraps to 0.
                position++;
                if (position >= playlist.size()) {
                    position = 0;
                }
            } else if (playMode.equals("_music_mode_random_")) {
                position = random.nextInt(playlist.size());
            } else if (playMode.equals("_music_mode_single_")) {
                if (fromUser) {
                    position++;
                    if (playlist != null && position >= playlist.size()) {
                        position = 0;
                    }
                }
            }
            playAt(position);
        } catch (Exception e) {
        }
    }
}
