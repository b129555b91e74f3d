/*
 * Handles confirmation from the encouragement dialog by starting the reward activity and passing
 * the download under the "data" extra. The context comes from the player view held by the parent
 * DownloadMenuCallback.
 */
package app.player.listeners;

import android.content.Intent;

import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadBean;

public class RewardDownloadCallback implements ResultCallback<DownloadBean> {

    public final DownloadMenuCallback parentCallback;

    public RewardDownloadCallback(DownloadMenuCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onPositive(DownloadBean resultData) {
        // NEW_TASK lets the view's context start an activity even when that context is not an
        // Activity.
        Intent intent = new Intent(parentCallback.playerView.getContext(), RewardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", resultData);
        parentCallback.playerView.getContext().startActivity(intent);
    }

    @Override
    public void onNegative(DownloadBean resultData) {
        // Nothing
    }
}
