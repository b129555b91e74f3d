/*
 * Opens the artist contents screen for a tapped artist, putting the Artist in the "data" extra and
 * starting the activity from the FinderArtist view's context.
 */
package ui.finder;

import android.content.Intent;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.ArtistContentsActivity;
import net.syvitro.downloader.free.music.bean.Artist;
import net.syvitro.downloader.free.music.views.finder.FinderArtist;

/**
 * 艺人点击事件监听器
 */

public class ArtistItemClickListener implements ItemClickListener<Artist> {

    public final FinderArtist finder;

    public ArtistItemClickListener(FinderArtist finder) {
        this.finder = finder;
    }

    @Override
    public void onItemClick(Artist data, int position) {
        // The position is ignored, so the opened screen depends only on the artist passed along.
        Intent intent = new Intent(finder.getContext(), ArtistContentsActivity.class);
        intent.putExtra("data", data);
        finder.getContext().startActivity(intent);
    }
}
