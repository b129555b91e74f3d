/*
 * Click listener with an empty onClick for the download video activity; setting it on a view makes
 * the view clickable while its clicks do nothing.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.DownloadVideoActivity;

public class DownloadVideoNoOpListener implements View.OnClickListener {
    public final DownloadVideoActivity activity;

    public DownloadVideoNoOpListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
