/*
 * Handles the choice from the download dialog opened by VideoActionCallback. A positive result
 * opens an EncourageDialog for that download, and the dialog's own positive result goes to
 * RewardCallback. A negative result does nothing.
 */
package app.ui.library;

import app.dialog.EncourageDialog;
import app.dialog.ResultCallback;
import net.syvitro.downloader.free.music.download.DownloadBean;

public class DownloadOptionCallback implements ResultCallback<DownloadBean> {

    /**
     * Its owner field is the SearchFragment that supplies the activity for the dialog.
     */
    public final VideoActionCallback parent;

    public DownloadOptionCallback(VideoActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative(DownloadBean data) {}

    @Override
    public void onPositive(DownloadBean data) {
        EncourageDialog dialog = new EncourageDialog(parent.owner.getActivity());
        dialog.setDownload(data);
        dialog.setUseOverlay(false);

        dialog.setListener(new RewardCallback(this));
        dialog.show();
    }

}
