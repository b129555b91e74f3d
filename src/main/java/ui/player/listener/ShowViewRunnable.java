/*
 * Runnable that makes the player view's controller visible again; nothing happens when the view
 * has no controller, so it can run before one exists.
 */
package ui.player.listener;

import android.view.View;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class ShowViewRunnable implements Runnable {
    public final MyPlayerView playerView;

    public ShowViewRunnable(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        if (MyPlayerView.getController(playerView) != null) {
            MyPlayerView.getController(playerView).setVisibility(View.VISIBLE);
        }
    }
}
