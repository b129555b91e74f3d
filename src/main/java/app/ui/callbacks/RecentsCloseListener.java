/*
 * Close button handler for the recents screen; a click finishes RecentsActivity and the view is
 * ignored.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.RecentsActivity;

public class RecentsCloseListener implements View.OnClickListener {

    public final RecentsActivity activity;

    public RecentsCloseListener(RecentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
