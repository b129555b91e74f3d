package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.download.DownloadService;

public class RewardAdListener implements d.g.b.b.a.h.d_2 {

    public final RewardActivity activity;

    public RewardAdListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void J() {

    }

    @Override
    public void P() {
        activity.finish();
    }

    @Override
    public void Q() {

    }

    @Override
    public void T() {
        RewardActivity.getAd(activity).a();
    }

    @Override
    public void a(d.g.b.b.a.h.b_2 rewardItem) {
        // The toast has its own try, so a failure there still lets the download service start.
        try {
            Toast.makeText(activity, R.string.addToDownloadVideo, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {

        }
        try {
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("data", RewardActivity.getDownloadBean(activity));
            activity.startService(intent);
            // finish only runs if startService returned without throwing; otherwise the screen
            // stays open.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(int errorCode) {
        // Each view is null-checked before it is touched; errorCode is never read.
        if (RewardActivity.getLoadingView(activity) != null) {
            RewardActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        if (RewardActivity.getErrorLayout(activity) != null) {
            RewardActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void i() {

    }

    @Override
    public void j() {

    }
}
