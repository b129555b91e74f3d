/*
 * Submit button handler that passes every click to FeedbackActivity.handleSubmitClick; the clicked
 * view is not used.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.FeedbackActivity;

public class FeedbackSubmitListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.handleSubmitClick(activity);
    }
}
