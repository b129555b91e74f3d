/*
 * Starts FmFragment playback on any video tap. The tapped video and its position are ignored, so
 * the fragment alone decides what plays.
 */
package app.ui.library;

import app.ui.adapter.ItemClickListener;
import net.syvitro.downloader.free.music.bean.Video;

/**
 * video item click listener
 */
public class FmVideoItemListener implements ItemClickListener<Video> {

    public final FmFragment fragment;

    public FmVideoItemListener(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Video video, int position) {
        FmFragment.startPlayback(fragment);
    }
}
