/*
 * Close button handler for the feedback screen; a click finishes FeedbackActivity and the clicked
 * view is ignored.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.FeedbackActivity;

public class FeedbackCloseListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
