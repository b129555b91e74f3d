/*
 * Last step of the video download flow: confirming the EncourageDialog starts RewardActivity with
 * the DownloadBean under the "data" extra. The activity is reached through owner.owner, the
 * VideoActionCallback; cancelling does nothing.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadBean;

public class RewardLaunchCallback implements ResultCallback<DownloadBean> {
    public final DownloadActionCallback owner;

    public RewardLaunchCallback(DownloadActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(DownloadBean result) {
        Intent intent = new Intent(owner.owner.activity, RewardActivity.class);
        intent.putExtra("data", result);
        owner.owner.activity.startActivity(intent);
    }

    @Override
    public void onNegative(DownloadBean result) {

    }
}
