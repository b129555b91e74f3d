package ui.player.listener;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class VideoStateListener extends d.h.a.a.a.a.a_2 {
    public final MyPlayerView playerView;
    public final String url;

    public VideoStateListener(MyPlayerView playerView, final String url) {
        this.playerView = playerView;
        this.url = url;
    }

    /**
     * Stores the player first, because the next line reads it back from the view. After that, the
     * url given at construction is loaded.
     */
    @Override
    public void b(d.h.a.a.a.e_2 youTubePlayer) {
        super.b(youTubePlayer);
        MyPlayerView.setYouTubePlayer(playerView, youTubePlayer);
        MyPlayerView.getYouTubePlayer(playerView).b(MyPlayerView.getYouTubeListener(playerView));
        MyPlayerView.loadYouTubeVideoOf(playerView, url);
    }
}
