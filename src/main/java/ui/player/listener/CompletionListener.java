/*
 * Handles the end of local MediaPlayer playback by clearing the error and loading overlays,
 * telling the view's listener, if any, that the item ended, and marking the view as not playing.
 */
package ui.player.listener;

import android.media.MediaPlayer;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MyPlayerView playerView;

    public CompletionListener(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playerView.setErrorVisible(false);
        playerView.setLoadingVisible(false);

        if (MyPlayerView.getListener(playerView) != null) {
            MyPlayerView.getListener(playerView).onEnded();
        }
        MyPlayerView.setPlaying(playerView, false);
    }
}
