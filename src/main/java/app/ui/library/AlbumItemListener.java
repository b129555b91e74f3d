/*
 * Reacts to a tap in FmFragment's album strip. It marks the tapped row as selected, then requests
 * the songs of the album held in the tapped Bean.
 */
package app.ui.library;

import app.ui.adapter.ItemClickListener;
import net.syvitro.downloader.free.music.net.data.Bean;

/**
 * album items click listener
 */
public class AlbumItemListener implements ItemClickListener<Bean> {

    public final FmFragment fragment;

    public AlbumItemListener(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Bean bean, int position) {
        FmFragment.getPlaylistAdapter(fragment).setSelectedPosition(position);
        // Only the first Album in the Bean's data is requested; an empty data list throws here.
        FmFragment.loadAlbum(fragment, bean.getData().get(0));
    }
}
