/*
 * Click listener that finishes the download video activity, closing that screen; it holds nothing
 * but the activity reference.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.DownloadVideoActivity;

public class DownloadVideoCloseListener implements View.OnClickListener {
    public final DownloadVideoActivity activity;

    public DownloadVideoCloseListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
