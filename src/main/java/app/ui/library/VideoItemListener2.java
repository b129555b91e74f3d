package app.ui.library;

import app.ui.adapter.ItemClickListener;
import net.syvitro.downloader.free.music.bean.Video;

/**
 * video item click listener
 */
public class VideoItemListener2 implements ItemClickListener<Video> {

    public final FmFragment fragment;

    public VideoItemListener2(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Video video, int positon) {
        FmFragment.startPlayback(fragment);
    }
}
