/*
 * Network result listener for a feedback submission. The response body is ignored: only success or
 * failure decides whether FeedbackSuccessTask or FeedbackFailureTask is posted to MainHandler, and
 * both hold this callback to reach the activity.
 */
package app.ui.callbacks;

import app.net.ResultListener;
import app.common.MainHandler;

import net.syvitro.downloader.free.music.FeedbackActivity;

public class FeedbackResultCallback implements ResultListener {

    public final FeedbackActivity activity;

    public FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        MainHandler.getInstance().post(new FeedbackSuccessTask(this));
    }

    @Override
    public void onFailure() {
        MainHandler.getInstance().post(new FeedbackFailureTask(this));
    }
}
