package ui.player.listener;

import android.media.MediaPlayer;

import app.common.Logger;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MyPlayerView playerView;

    public ErrorListener(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.log("----onError");
        playerView.setErrorVisible(true);
        playerView.setLoadingVisible(false);
        if (MyPlayerView.getListener(playerView) != null) {
            MyPlayerView.getListener(playerView).setPlaying(false);
        }
        MyPlayerView.setPlaying(playerView, false);
        // Returning true marks the error as handled, so MediaPlayer does not go on to the
        // completion listener, which would hide the error overlay and report the item as ended.
        return true;
    }
}
