/*
 * Starts the progress loop once MediaPlayer has prepared a source, by posting the view's progress
 * task to the view's handler; ProgressUpdater then reposts itself.
 */
package ui.player.listener;

import android.media.MediaPlayer;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MyPlayerView playerView;

    public PreparedListener(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        MyPlayerView.getHandler(playerView).post(MyPlayerView.getProgressTask(playerView));
    }
}
