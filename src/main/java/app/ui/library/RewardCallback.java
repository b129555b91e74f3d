/*
 * Last step of the search download flow: when the EncourageDialog returns a positive result, it
 * starts RewardActivity with the DownloadBean under the "data" extra.
 */
package app.ui.library;

import android.content.Intent;

import app.dialog.ResultCallback;
import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadBean;

public class RewardCallback implements ResultCallback<DownloadBean> {

    public final DownloadOptionCallback owner;

    public RewardCallback(DownloadOptionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(DownloadBean data) {
    }

    @Override
    public void onPositive(DownloadBean data) {
        // The activity comes from the SearchFragment reached through DownloadOptionCallback and
        // VideoActionCallback, and startActivity is called on that fragment.
        Intent intent = new Intent(owner.parent.owner.getActivity(), RewardActivity.class);
        intent.putExtra("data", data);
        owner.parent.owner.startActivity(intent);
    }

}
