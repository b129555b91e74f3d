/*
 * Drives the rewarded-video screen through the ad's lifecycle callbacks. The ad is shown as soon
 * as it loads. Earning the reward starts DownloadService with the activity's pending download bean
 * and closes the screen, while a load failure swaps the loading view for the error layout. Closing
 * the ad also finishes the activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadService;

public class RewardAdListener implements RewardedVideoAdListener {

    public final RewardActivity activity;

    public RewardAdListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.finish();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Because show is called inside the loaded callback, the ad plays without any further user
        // action.
        RewardActivity.getAd(activity).show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        try {
            // A failure to show the toast is swallowed, so it cannot stop the download from
            // starting below.
            Toast.makeText(activity, R.string.addToDownloadVideo, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {

        }
        try {
            Intent intent = new Intent(activity, DownloadService.class);
            // The download bean goes under the "data" key; the activity is finished only if
            // starting the service did not throw.
            intent.putExtra("data", RewardActivity.getDownloadBean(activity));
            activity.startService(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Either view may be null, so each one is checked before its visibility changes.
        if (RewardActivity.getLoadingView(activity) != null) {
            RewardActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        if (RewardActivity.getErrorLayout(activity) != null) {
            RewardActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
