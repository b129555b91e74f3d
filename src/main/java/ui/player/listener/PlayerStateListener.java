/*
 * Translates events from the YouTube player library into the player view's state and its
 * PlayerControls listener. State changes set the view's playing flag and overlays, errors show the
 * error overlay, and duration and current-second reports are converted from seconds to
 * milliseconds before they reach the listener. Every call to the listener is guarded, since the
 * view may have none.
 */
package ui.player.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class PlayerStateListener implements YouTubePlayerListener {
    public final MyPlayerView playerView;

    public PlayerStateListener(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        switch (state) {
            // Buffering, unstarted and cued all count as playing here, so the listener is told
            // true even before sound starts, and both overlays are cleared.
            case PLAYING:
            case BUFFERING:
            case UNSTARTED:
            case VIDEO_CUED:
                playerView.setErrorVisible(false);
                playerView.setLoadingVisible(false);

                if (MyPlayerView.getListener(playerView) != null) {
                    MyPlayerView.getListener(playerView).setPlaying(true);
                }
                MyPlayerView.setPlaying(playerView, true);
                break;
            // Unknown state only resets the view; the listener is not told, so it keeps its last
            // play state.
            case UNKNOWN:
                MyPlayerView.setPlaying(playerView, false);
                playerView.setErrorVisible(false);
                playerView.setLoadingVisible(false);
                break;
            case PAUSED:
                if (MyPlayerView.getListener(playerView) != null) {
                    MyPlayerView.getListener(playerView).setPlaying(false);
                }
                MyPlayerView.setPlaying(playerView, false);
                break;
            // The listener gets onEnded but no setPlaying(false); only the view's own flag is
            // cleared.
            case ENDED:
                if (MyPlayerView.getListener(playerView) != null) {
                    MyPlayerView.getListener(playerView).onEnded();
                }
                MyPlayerView.setPlaying(playerView, false);
                break;
        }
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float seconds) {
        if (MyPlayerView.getListener(playerView) != null) {
            // Seconds become whole milliseconds: 215.75 s gives 215750, and the cast drops any
            // fraction below one millisecond.
            MyPlayerView.getListener(playerView).setDuration((long) (seconds * 1000.0F));
        }
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
        playerView.setErrorVisible(true);
        playerView.setLoadingVisible(false);
        MyPlayerView.setPlaying(playerView, false);

        if (MyPlayerView.getListener(playerView) != null) {
            MyPlayerView.getListener(playerView).setPlaying(false);
        }
    }

    /**
     * The remaining callbacks are required by YouTubePlayerListener and do nothing here.
     */
    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {

    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float seconds) {
        if (MyPlayerView.getListener(playerView) != null) {
            // Same conversion as onVideoDuration, reported as playback progress on each
            // current-second update.
            MyPlayerView.getListener(playerView).setProgress((long) (seconds * 1000.0F));
        }
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float seconds) {

    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {

    }
}
