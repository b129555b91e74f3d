/*
 * Handles the splash config response. It stores the media type and the download and ads flags in
 * AppSettings, then either posts a ForcedUpdateTask or moves on to the content request. Every path
 * except a posted forced update, including a failed request or unparseable JSON, ends in
 * invokeRequestAppContent.
 */
package app.ui.callbacks;

import org.json.JSONObject;

import app.common.data.AppSettings;
import app.net.ResultListener;
import app.common.MainHandler;

import net.syvitro.downloader.free.music.SplashActivity;

public class SplashConfigCallback implements ResultListener {

    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            AppSettings.getInstance().setMediaType(jsonObject.optString("media_type"));
            // Downloads are enabled only when media_type is "2", and ads only when ad_review is
            // "1"; any other value, including a missing key, turns them off.
            AppSettings.getInstance().setDownloadEnabled(jsonObject.optString("media_type").equals("2"));
            AppSettings.getInstance().setAdsEnabled(jsonObject.optString("ad_review").equals("1"));

            // optInt yields 0 for a missing or non-numeric forced_up, so only an explicit 1 forces
            // the update.
            boolean forceUpdate = jsonObject.optInt("forced_up") == 1;
            if (forceUpdate) {
                String description = jsonObject.optString("forced_desc");
                String packageName = jsonObject.optString("forced_package");
                MainHandler.getInstance().post(new ForcedUpdateTask(this, packageName, description));
            } else {
                // Without a forced update, continue with the regular content request below
                throw new Exception("get content data");
            }

        } catch (Exception e) {
            e.printStackTrace();
            SplashActivity.invokeRequestAppContent(activity);
        }
    }

    @Override
    public void onFailure() {
        SplashActivity.invokeRequestAppContent(activity);
    }
}
