/*
 * Waits for the YouTube player to be ready, then stores it on the player view, attaches the view's
 * YouTube event listener and loads the video given at construction.
 */
package ui.player.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class VideoStateListener extends AbstractYouTubePlayerListener {
    public final MyPlayerView playerView;
    public final String url;

    public VideoStateListener(MyPlayerView playerView, final String url) {
        this.playerView = playerView;
        this.url = url;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        super.onReady(youTubePlayer);
        // Must come first: the next two lines read the player back from the view, so they depend
        // on this assignment.
        MyPlayerView.setYouTubePlayer(playerView, youTubePlayer);
        MyPlayerView.getYouTubePlayer(playerView).addListener(MyPlayerView.getYouTubeListener(playerView));
        MyPlayerView.loadYouTubeVideoOf(playerView, url);
    }
}
