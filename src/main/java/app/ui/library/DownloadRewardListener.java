/*
 * Final step of the download flow. When the EncourageDialog is confirmed, it starts RewardActivity
 * with the DownloadBean under the "data" extra; declining does nothing.
 */
package app.ui.library;

import android.content.Intent;

import app.dialog.ResultCallback;
import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadBean;

/**
 * download action reward listener
 */
public class DownloadRewardListener implements ResultCallback<DownloadBean> {

    public final DownloadMenuListener parent;

    public DownloadRewardListener(DownloadMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative(DownloadBean bean) {

    }

    @Override
    public void onPositive(DownloadBean bean) {
        // parent.parent steps from DownloadMenuListener back to VideoMenuListener, whose fragment
        // supplies both the context and the startActivity call.
        Intent intent = new Intent(parent.parent.fragment.getActivity(), RewardActivity.class);
        intent.putExtra("data", bean);
        parent.parent.fragment.startActivity(intent);
    }
}
