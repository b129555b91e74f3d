/*
 * Result listener for the splash content request. On success it posts SplashDataTask with the raw
 * JSON through MainHandler; on failure it calls invokeStartNext directly on the calling thread,
 * without any data.
 */
package app.ui.callbacks;

import app.net.ResultListener;
import app.common.MainHandler;

import net.syvitro.downloader.free.music.SplashActivity;

public class SplashDataCallback implements ResultListener {

    public final SplashActivity activity;

    public SplashDataCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        MainHandler.getInstance().post(new SplashDataTask(this, json));
    }

    @Override
    public void onFailure() {
        SplashActivity.invokeStartNext(activity);
    }
}
