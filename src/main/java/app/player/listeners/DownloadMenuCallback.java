/*
 * Handles the result of a download menu dialog. On confirmation it opens an overlay encouragement
 * dialog for the chosen download, and that dialog's confirmation goes to RewardDownloadCallback,
 * which reads this object's playerView to start the reward screen. Cancelling does nothing.
 */
package app.player.listeners;

import app.dialog.EncourageDialog;
import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

public class DownloadMenuCallback implements ResultCallback<DownloadBean> {

    public final CustomPlayerView playerView;

    public DownloadMenuCallback(CustomPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPositive(DownloadBean resultData) {
        EncourageDialog encourageDialog = new EncourageDialog(playerView.getContext());
        encourageDialog.setDownload(resultData);
        encourageDialog.setUseOverlay(true);
        encourageDialog.setListener(new RewardDownloadCallback(this));
        encourageDialog.show();
    }

    @Override
    public void onNegative(DownloadBean resultData) {
        // Nothing
    }
}
