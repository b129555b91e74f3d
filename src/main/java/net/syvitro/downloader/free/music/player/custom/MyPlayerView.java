/*
 * Shows one video at a time inside a frame layout holding two players: a YouTube player view for
 * online items and a VideoView for downloaded files. playItem picks the player from the item's
 * downloaded flag, hides the other one and sets useYouTube. That flag then steers pause, play,
 * seekTo, showControls and hideControls to the matching player. One Handler runs the progress task
 * and the show and hide timers for the controller overlay. The helper listener and runnable
 * classes receive this view and can reach its fields through the static accessors. onFinishInflate
 * must run first, since it looks up every child view the other methods use.
 */
package net.syvitro.downloader.free.music.player.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import ui.player.listener.CompletionListener;
import ui.player.listener.ErrorListener;
import ui.player.listener.GoBigClickListener;
import ui.player.listener.GoSmallClickListener;
import ui.player.listener.HideViewRunnable;
import ui.player.listener.PlaybackNavigator;
import ui.player.listener.PlayerControls;
import ui.player.listener.PlayerMarker;
import ui.player.listener.PlayerStateHolder;
import ui.player.listener.PlayerStateListener;
import ui.player.listener.PreparedListener;
import ui.player.listener.ProgressUpdater;
import ui.player.listener.ShowViewRunnable;
import ui.player.listener.VideoStateListener;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.playerView.FullController;

public class MyPlayerView extends FrameLayout {

    public YouTubePlayerView youTubePlayerView;
    /**
     * Null until setYouTubePlayer is called; loadYouTubeVideo uses null to choose between loading
     * into the existing player and initializing the view.
     */
    public YouTubePlayer youTubePlayer = null;
    public ProgressBar loadingBar;
    public ImageView goSmallView, goBigView;
    public TextView errorText;
    public PlayerControls listener = null;
    public PlaybackNavigator verticalListener = null;
    public FullController controller;
    public VideoView videoView;
    /**
     * Selects the player for pause, play, seekTo and the control methods. It is set only in
     * playItem and is true before any item has played.
     */
    public boolean useYouTube = true;
    /**
     * Tracks playback on the local VideoView path; the YouTube branches of play and pause do not
     * change it here.
     */
    public boolean playing = false;
    public Video playingItem = null;
    /**
     * All timers and the progress task are posted to this one handler, so stopping them means
     * removing them from it.
     */
    public Handler handler = new Handler();
    public Runnable hideControllerTask = new HideViewRunnable(this);          // 3 seconds timer to hide the controller
    public Runnable showControllerTask = new ShowViewRunnable(this);

    public MyPlayerView(Context context) {
        super(context);
    }

    public Runnable progressTask = new ProgressUpdater(this);
    public YouTubePlayerListener youTubeListener = new PlayerStateListener(this);

    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static PlayerControls getListener(MyPlayerView v) { return v.listener; }
    public static void setPlaying(MyPlayerView v, boolean playing) { v.playing = playing; }
    public static PlaybackNavigator getVerticalListener(MyPlayerView v) { return v.verticalListener; }
    public static FullController getController(MyPlayerView v) { return v.controller; }
    public static Handler getHandler(MyPlayerView v) { return v.handler; }
    public static Runnable getProgressTask(MyPlayerView v) { return v.progressTask; }
    public static VideoView getVideoView(MyPlayerView v) { return v.videoView; }
    public static YouTubePlayer getYouTubePlayer(MyPlayerView v) { return v.youTubePlayer; }
    public static void setYouTubePlayer(MyPlayerView v, YouTubePlayer player) { v.youTubePlayer = player; }
    public static YouTubePlayerListener getYouTubeListener(MyPlayerView v) { return v.youTubeListener; }
    public static void loadYouTubeVideoOf(MyPlayerView v, String videoId) { v.loadYouTubeVideo(videoId); }

    public Video getPlayingItem() {
        return playingItem;
    }

    public void setVerticalListener(PlaybackNavigator verticalListener) {
        this.verticalListener = verticalListener;
    }

    public void setListener(PlayerControls listener) {
        this.listener = listener;
    }

    public void setupHorizontalState(PlayerMarker marker) {
        // The player library (11.x) has no built-in UI controller: the IFrame's own controls show.
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setErrorVisible(boolean visible) {
        if (errorText != null) {
            errorText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingBar != null) {
            loadingBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setGoButtonsVisible(boolean visible) {
        if (goSmallView != null) {
            goSmallView.setVisibility(visible ? VISIBLE : GONE);
        }
        if (goBigView != null) {
            goBigView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * With YouTube, pause only forwards to the player and leaves playing and the listener
     * untouched. With the VideoView it also clears the flag, notifies the listener and stops the
     * progress task, but only when the view reports it can pause.
     */
    public void pause() {
        if (useYouTube) {
            if (youTubePlayer != null) {
                youTubePlayer.pause();
            }
        } else {
            if (videoView != null && videoView.canPause()) {
                videoView.pause();
                playing = false;
                if (listener != null) {
                    listener.setPlaying(false);
                }
                handler.removeCallbacks(progressTask);
            }
        }
    }

    public void play() {
        if (useYouTube) {
            if (youTubePlayer != null) {
                youTubePlayer.play();
            }
        } else {
            try {
                if (videoView != null) {
                    videoView.start();
                    playing = true;
                    if (listener != null) {
                        listener.setPlaying(true);
                    }
                    // Starts the progress task. pause, hideVideoView and release remove it again.
                    handler.post(progressTask);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * toTime is in milliseconds. The VideoView takes it as is, while the YouTube player takes
     * seconds, so 90500 becomes 90.5. The local seek happens only if the view can seek both
     * backward and forward.
     */
    public void seekTo(int toTime) {
        if (!useYouTube) {
            if (videoView != null && videoView.canSeekBackward() && videoView.canSeekForward()) {
                videoView.seekTo(toTime);
            }
        } else if (youTubePlayer != null) {
            youTubePlayer.seekTo(toTime / 1000.0F);
        }
    }

    /**
     * Posts the show task and schedules the hide task 3000 ms later. Unlike scheduleController, it
     * does not remove earlier timers, so older hide tasks may still fire.
     */
    public void showControllerDelayed() {
        handler.post(showControllerTask);
        handler.postDelayed(hideControllerTask, 3000);
    }

    /**
     * In YouTube mode, showing the controls also enters full screen on the player view. The hide
     * timer is then restarted through scheduleController.
     */
    public void showControls() {
        if (useYouTube) {
            youTubePlayerView.enterFullScreen();
            controller.setVisibility(VISIBLE);
        } else {
            controller.setVisibility(VISIBLE);
        }
        scheduleController(false);
    }

    /**
     * Cancels both pending show and hide tasks first, so after this call only the requested one is
     * pending, 3000 ms later.
     */
    public final void scheduleController(boolean show) {
        handler.removeCallbacks(hideControllerTask);
        handler.removeCallbacks(showControllerTask);
        long timeout = 3000;

        if (show)
            handler.postDelayed(showControllerTask, timeout);
        else
            handler.postDelayed(hideControllerTask, timeout);
    }

    /**
     * Mirrors showControls and cancels both timers, so a pending show task cannot bring the
     * controller back.
     */
    public void hideControls() {
        if (useYouTube) {
            youTubePlayerView.exitFullScreen();
            controller.setVisibility(GONE);
        } else {
            controller.setVisibility(GONE);
        }
        handler.removeCallbacks(hideControllerTask);
        handler.removeCallbacks(showControllerTask);
    }

    /**
     * Every child must exist in the inflated layout: loadingBar, youTubePlayerView, goBigView and
     * goSmallView are used here without null checks, and several later methods rely on the others.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        youTubePlayerView = findViewById(R.id.playerView);
        loadingBar = findViewById(R.id.layoutLoading);
        errorText = findViewById(R.id.playError);
        goSmallView = findViewById(R.id.goSmall);
        goBigView = findViewById(R.id.goBig);
        videoView = findViewById(R.id.videoView);
        controller = findViewById(R.id.controller);
        loadingBar.setVisibility(GONE);

        // Lets the YouTube player keep playing while the view is hidden or the app is in the
        // background.
        youTubePlayerView.enableBackgroundPlayback(true);

        goBigView.setOnClickListener(new GoBigClickListener(this));
        goSmallView.setOnClickListener(new GoSmallClickListener(this));
    }

    /**
     * Pauses before hiding because background playback is enabled, and the online video would
     * otherwise keep playing out of sight.
     */
    public final void hideYouTubeView() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        youTubePlayerView.setVisibility(GONE);
    }

    /**
     * Each player is torn down in its own try block, so a failure in the VideoView does not stop
     * the YouTube view from being released. The listeners are cleared last, so this view holds no
     * more references to them.
     */
    public void release() {
        try {
            handler.removeCallbacks(progressTask);

            if (videoView != null) {
                if (videoView.canPause())
                    videoView.pause();
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (youTubePlayerView != null)
                youTubePlayerView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        listener = null;
        verticalListener = null;
    }

    /**
     * Uses videoView without a null check, so onFinishInflate must have found it.
     */
    public final void hideVideoView() {
        if (videoView.canPause()) {
            videoView.pause();
        }
        playing = false;
        videoView.setVisibility(GONE);
        handler.removeCallbacks(progressTask);
    }

    /*Play YouTube Video*/

    public final void loadYouTubeVideo(String videoId) {
        youTubePlayerView.setVisibility(VISIBLE);
        YouTubePlayer youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            try {
                youTubePlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            YouTubePlayerUtils.loadOrCueVideo(this.youTubePlayer, getLifeCycle(), videoId, 0.0F);
        } else {
            youTubePlayerView.initialize(new VideoStateListener(this, videoId));
        }
    }

    /**
     * Builds a new lifecycle object from this view on each call; loadOrCueVideo reads its state to
     * decide between loading and cueing.
     */
    private Lifecycle getLifeCycle() {
        return new PlayerStateHolder(this);
    }

    /**
     * Reports the new item to the listener before playback starts. Downloaded items play item.path
     * in the VideoView, and the rest load item.id in the YouTube view. A null item throws
     * NullPointerException at item.downloaded, which switches to the error text instead of the
     * loading bar.
     */
    public void playItem(Video item) {
        try {
            playingItem = item;
            if (listener != null) {
                listener.onVideoChanged(playingItem);
            }
            setErrorVisible(false);
            setLoadingVisible(true);
            if (item.downloaded) {
                useYouTube = false;
                hideYouTubeView();
                playVideo(item.path);
            } else {
                useYouTube = true;
                hideVideoView();
                loadYouTubeVideo(item.id);
            }
        } catch (NullPointerException e) {
            setErrorVisible(true);
            setLoadingVisible(false);
        }
    }

    /*Play local video*/

    public final void playVideo(String url) {
        try {
            if (videoView.isPlaying())
                videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setVideoPath(url);
        videoView.seekTo(0);
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.start();
        setErrorVisible(false);
        setLoadingVisible(false);
        playing = true;
        if (listener != null) {
            listener.setPlaying(true);
        }
        videoView.setVisibility(VISIBLE);
    }

}
