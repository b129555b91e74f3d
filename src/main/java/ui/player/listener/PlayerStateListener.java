package ui.player.listener;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class PlayerStateListener implements d.h.a.a.a.a.d_2 {
    public final MyPlayerView playerView;

    public PlayerStateListener(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer, d.h.a.a.a.d_2 state) {
        // PLAYING, BUFFERING, UNSTARTED and VIDEO_CUED all count as playing and clear both
        // overlays. The listener is told before the view flag is set. States not listed here do
        // nothing, since there is no default.
        switch (state) {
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
            // UNKNOWN clears the flag and both overlays but does not notify the listener.
            case UNKNOWN:
                MyPlayerView.setPlaying(playerView, false);
                playerView.setErrorVisible(false);
                playerView.setLoadingVisible(false);
                break;
            // PAUSED leaves the error and loading overlays as they are.
            case PAUSED:
                if (MyPlayerView.getListener(playerView) != null) {
                    MyPlayerView.getListener(playerView).setPlaying(false);
                }
                MyPlayerView.setPlaying(playerView, false);
                break;
            // ENDED reports onEnded rather than setPlaying(false).
            case ENDED:
                if (MyPlayerView.getListener(playerView) != null) {
                    MyPlayerView.getListener(playerView).onEnded();
                }
                MyPlayerView.setPlaying(playerView, false);
                break;
        }
    }

    @Override
    public void c(d.h.a.a.a.e_2 youTubePlayer, float seconds) {
        if (MyPlayerView.getListener(playerView) != null) {
            MyPlayerView.getListener(playerView).seekTo((long) (seconds * 1000.0F));
        }
    }

    /**
     * Shows the error overlay and stops. The view flag is updated before the listener, the reverse
     * of the state path.
     */
    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer, d.h.a.a.a.c_2 error) {
        playerView.setErrorVisible(true);
        playerView.setLoadingVisible(false);
        MyPlayerView.setPlaying(playerView, false);

        if (MyPlayerView.getListener(playerView) != null) {
            MyPlayerView.getListener(playerView).setPlaying(false);
        }
    }

    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer) {

    }

    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer, d.h.a.a.a.a_2 playbackQuality) {

    }

    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer, String videoId) {

    }

    /**
     * Uses the same seconds-to-milliseconds conversion, but reports the value as progress.
     */
    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer, float seconds) {
        if (MyPlayerView.getListener(playerView) != null) {
            MyPlayerView.getListener(playerView).setProgress((long) (seconds * 1000.0F));
        }
    }

    @Override
    public void b(d.h.a.a.a.e_2 youTubePlayer) {

    }

    @Override
    public void b(d.h.a.a.a.e_2 youTubePlayer, float seconds) {

    }

    @Override
    public void a(d.h.a.a.a.e_2 youTubePlayer, d.h.a.a.a.b_2 playbackRate) {

    }
}
