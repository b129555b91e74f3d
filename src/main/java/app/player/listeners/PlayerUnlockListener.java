package app.player.listeners;

import app.player.control.DelegatingPlayerControl;

import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;
import net.syvitro.downloader.free.music.player.window.UnlockView;

public class PlayerUnlockListener implements UnlockView.UnlockListener {

    public final CustomPlayerView playerView;

    public PlayerUnlockListener(CustomPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onUnlock() {
        // Unlocking returns to the vertical mode through the shared control instance rather than
        // through the view.
        DelegatingPlayerControl.getInstance().showVerticalMode();
    }
}
