/*
 * Posted through MainHandler when sending feedback fails: it shows the sendFailed toast, then
 * clears the loading state while keeping the feedback screen open.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.FeedbackActivity;
import net.syvitro.downloader.free.music.R;

public class FeedbackFailureTask implements Runnable {

    public final FeedbackResultCallback callback;

    public FeedbackFailureTask(FeedbackResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FeedbackActivity.showToast(callback.activity, R.string.sendFailed);
        FeedbackActivity.setLoadingState(callback.activity, false);
    }
}
