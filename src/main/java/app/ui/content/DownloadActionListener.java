/*
 * Handles the download dialog's result. A positive choice opens an EncourageDialog for the chosen
 * download without overlay, and its result goes to RewardLaunchListener; a negative choice is
 * ignored. The activity is reached through the owning VideoActionMenuListener.
 */
package app.ui.content;

import app.dialog.EncourageDialog;
import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.download.DownloadBean;

/**
 * 下载点击
 *
 *
 */
public class DownloadActionListener implements ResultCallback<DownloadBean> {

    public final VideoActionMenuListener owner;

    public DownloadActionListener(VideoActionMenuListener owner){
        this.owner=owner;
    }

    @Override
    public void onPositive(DownloadBean result) {
        EncourageDialog encourageDialog=new EncourageDialog(owner.activity);
        encourageDialog.setDownload(result);
        encourageDialog.setUseOverlay(false);
        encourageDialog.setListener(new RewardLaunchListener(this));
        encourageDialog.show();
    }

    @Override
    public void onNegative(DownloadBean result) {
        //ignored
    }
}
