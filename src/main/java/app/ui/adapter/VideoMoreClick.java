package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * Handles clicks on a video cell's more button. It sends the video and its bind-time position to
 * onMusicClick. The adapter's listener must implement MusicItemClickListener, or the cast throws
 * ClassCastException.
 */
public class VideoMoreClick implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final Video video;
    public final int position;

    public VideoMoreClick(VideoAdapter adapter, Video video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            ((MusicItemClickListener) this.adapter.listener).onMusicClick(this.video, this.position);
        }
    }
}
