package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * Handles clicks on video cells. It reads the adapter's listener once and, if it is set, passes
 * the video and the position from bind time to onItemClick. Nothing happens when no listener is
 * set.
 */
public class VideoItemClick implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final Video video;
    public final int position;

    public VideoItemClick(VideoAdapter adapter, Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemClick(this.video, this.position);
        }
    }
}
