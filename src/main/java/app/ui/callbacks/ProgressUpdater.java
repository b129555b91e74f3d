/*
 * Main-thread task that shows the playback duration and position as text through
 * AppUtils.formatDuration and mirrors both on the progress bar.
 */
package app.ui.callbacks;

import app.util.AppUtils;

import net.syvitro.downloader.free.music.AudioPlayerActivity;

public class ProgressUpdater implements Runnable  {
    public final AudioPlayerActivity activity;
    public final int duration;
    public final int position;

    public ProgressUpdater(AudioPlayerActivity activity, int duration, int position) {
        this.activity = activity;
        this.duration = duration;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            AudioPlayerActivity.getTotalView(activity).setText(AppUtils.formatDuration(duration));
            AudioPlayerActivity.getProgressView(activity).setText(AppUtils.formatDuration(position));
            // The maximum is set before the progress, so the position is clamped against the new
            // duration; with an old max of 100, a progress of 150 set first would be clamped to
            // 100.
            AudioPlayerActivity.getProgressBar(activity).setMax(duration);
            AudioPlayerActivity.getProgressBar(activity).setProgress(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
