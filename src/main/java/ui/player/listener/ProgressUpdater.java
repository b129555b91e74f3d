/*
 * Polls the player view's video view for duration and position, in milliseconds, and passes both
 * to the listener.
 */
package ui.player.listener;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

// Reports duration and position to the listener, then reschedules itself every second.
public class ProgressUpdater implements Runnable {
    public final MyPlayerView playerView;

    public ProgressUpdater(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Any exception is caught so the repost below still runs and the loop keeps going.
        try {
            if (MyPlayerView.getListener(playerView) != null) {
                MyPlayerView.getListener(playerView).setDuration(MyPlayerView.getVideoView(playerView).getDuration());
                MyPlayerView.getListener(playerView).setProgress(MyPlayerView.getVideoView(playerView).getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reposts the task stored on the view rather than this instance, so it keeps running for
        // as long as that task stays queued on the handler.
        MyPlayerView.getHandler(playerView).postDelayed(MyPlayerView.getProgressTask(playerView), 1000L);
    }
}
