/*
 * Click listener with an empty onClick for the download audio activity; setting it on a view makes
 * the view clickable while its clicks do nothing.
 */
package app.ui.callbacks;

import android.view.View;

import net.syvitro.downloader.free.music.DownloadAudioActivity;

public class DownloadAudioNoOpListener implements View.OnClickListener {
    public final DownloadAudioActivity activity;

    public DownloadAudioNoOpListener(DownloadAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
