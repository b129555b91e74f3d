/*
 * Runnable that hides the player view's controller with GONE, so it also gives up its layout
 * space; nothing happens while no controller is set.
 */
package ui.player.listener;

import android.view.View;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class HideViewRunnable implements Runnable {
    public final MyPlayerView playerView;

    public HideViewRunnable(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        if (MyPlayerView.getController(playerView) != null) {
            MyPlayerView.getController(playerView).setVisibility(View.GONE);
        }
    }
}
