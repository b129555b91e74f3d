/*
 * Second step of downloading from the video playlist screen: once the DownloadDialog confirms a
 * DownloadBean, an EncourageDialog is shown for it and its confirmation goes to
 * RewardLaunchCallback. Cancelling does nothing.
 */
package app.ui.callbacks;

import app.dialog.EncourageDialog;
import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.download.DownloadBean;

public class DownloadActionCallback implements ResultCallback<DownloadBean> {
    public final VideoActionCallback owner;

    public DownloadActionCallback(VideoActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(DownloadBean result) {
        EncourageDialog ecd = new EncourageDialog(owner.activity);
        ecd.setDownload(result);
        ecd.setUseOverlay(false);
        ecd.setListener(new RewardLaunchCallback(this));
        ecd.show();
    }

    @Override
    public void onNegative(DownloadBean result) {

    }
}
