/*
 * Click listener that finishes the download audio activity, closing that screen; it holds nothing
 * but the activity reference.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.DownloadAudioActivity;

public class DownloadAudioCloseListener implements View.OnClickListener {
    public final DownloadAudioActivity activity;

    public DownloadAudioCloseListener(DownloadAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
