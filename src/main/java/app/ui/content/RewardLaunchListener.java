/*
 * A positive result from the encourage dialog starts RewardActivity from the video list activity,
 * passing the download as an extra. A negative result is ignored.
 */
package app.ui.content;

import android.content.Intent;

import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadBean;

/**
 * 启动奖励页面
 *
 *
 */
public class RewardLaunchListener implements ResultCallback<DownloadBean> {

    public final DownloadActionListener owner;

    public RewardLaunchListener(DownloadActionListener owner){
        this.owner=owner;
    }

    @Override
    public void onPositive(DownloadBean result) {
        Intent intent=new Intent(owner.owner.activity,RewardActivity.class);
        // The DownloadBean travels under the "data" extra key, so the receiving screen has to read
        // it with that same key.
        intent.putExtra("data",result);
        owner.owner.activity.startActivity(intent);

    }

    @Override
    public void onNegative(DownloadBean result) {
        //ignored
    }
}
