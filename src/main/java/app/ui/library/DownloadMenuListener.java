/*
 * Second step of the download flow. When the download dialog is confirmed, it shows an
 * EncourageDialog for the chosen DownloadBean, and that dialog's confirmation goes on to
 * DownloadRewardListener.
 */
package app.ui.library;

import app.dialog.EncourageDialog;
import app.dialog.ResultCallback;
import net.syvitro.downloader.free.music.download.DownloadBean;

/**
 * download dialog result callback
 */
public class DownloadMenuListener implements ResultCallback<DownloadBean> {

    public final VideoMenuListener parent;

    public DownloadMenuListener(VideoMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative(DownloadBean bean) {

    }

    @Override
    public void onPositive(DownloadBean bean) {
        // The dialog's context is the activity of the FmFragment, reached through the parent
        // VideoMenuListener.
        EncourageDialog dialog = new EncourageDialog(parent.fragment.getActivity());
        dialog.setDownload(bean);
        dialog.setUseOverlay(false);
        dialog.setListener(new DownloadRewardListener(this));
        dialog.show();
    }
}
