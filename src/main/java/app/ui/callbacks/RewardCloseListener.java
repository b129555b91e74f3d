/*
 * Close button handler for the reward screen; a click only finishes RewardActivity and does not
 * start DownloadService.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.RewardActivity;

public class RewardCloseListener implements View.OnClickListener {

    public final RewardActivity activity;

    public RewardCloseListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
