/*
 * Reads the download passed in the intent, starts loading one RewardedAd, and forwards pause,
 * resume and destroy to that ad. What happens when the ad loads or fails is handled by
 * RewardAdListener. The finish button is handled by RewardCloseListener. Both listeners receive
 * this activity.
 */
package net.syvitro.downloader.free.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.unit.RewardedAd;

import app.ui.callbacks.RewardCloseListener;
import app.ui.callbacks.RewardAdListener;

import net.syvitro.downloader.free.music.download.DownloadBean;

/**
 * Loads a RewardedAd for the DownloadBean passed in the intent extra "data". Loading, error and
 * finish views are exposed to the callbacks through the static getters.
 */
public class RewardActivity extends AppCompatActivity {

    // 要下载的文件信息
    public DownloadBean downloadBean = null;

    // 加载视图以及错误视图
    public LinearLayout loadingView, errorLayout;

    // 该页面加载的广告
    public RewardedAd ad = null;

    // 结束任务的文本按钮
    public TextView finishButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        loadingView = (LinearLayout) findViewById(R.id.loading);
        errorLayout = (LinearLayout) findViewById(R.id.layoutError);
        finishButton = (TextView) findViewById(R.id.finishTask);
        // Views are bound and the finish listener set before loadAd, so they exist before any ad
        // callback can arrive.
        finishButton.setOnClickListener(new RewardCloseListener(this));

        try {
            // If reading the extra or starting the load throws, the activity finishes. A missing
            // extra does not throw here; it leaves downloadBean null.
            downloadBean = getIntent().getParcelableExtra("data"); loadAd();
        } catch (Exception e) {
            finish(); e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // ad stays null until loadAd runs, so each lifecycle hook checks it first.
        if (ad != null) ad.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ad != null) ad.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) ad.onResume(this);
    }

    // 加载广告
    public final void loadAd(){

        ad = new RewardedAd();

        ad.load(this, "ca-app-pub-0000000000000000/0000000000",
                new RewardAdListener(this));

    }


    public static LinearLayout getLoadingView(RewardActivity instance){
        return instance.loadingView;
    }

    public static LinearLayout getErrorLayout(RewardActivity instance){
        return instance.errorLayout;
    }

    public static DownloadBean getDownloadBean(RewardActivity instance){
        return instance.downloadBean;
    }

    public static RewardedAd getAd(RewardActivity instance){
        return instance.ad;
    }
}
