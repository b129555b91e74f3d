/*
 * Posted after feedback has been sent: it shows the sendSuccess message and closes the feedback
 * screen.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.FeedbackActivity;
import net.syvitro.downloader.free.music.R;

public class FeedbackSuccessTask implements Runnable {

    public final FeedbackResultCallback callback;

    public FeedbackSuccessTask(FeedbackResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The message is requested before finish, while the activity is still running.
        FeedbackActivity.showMessage(callback.activity, R.string.sendSuccess);
        callback.activity.finish();
    }
}
