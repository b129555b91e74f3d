/*
 * Opens the artist contents screen when an artist in the artist list is clicked, passing the
 * clicked Artist to it.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.ArtistContentsActivity;
import net.syvitro.downloader.free.music.ArtistListActivity;
import net.syvitro.downloader.free.music.bean.Artist;

public class ArtistClickListener implements ItemClickListener<Artist> {
    public final ArtistListActivity activity;

    public ArtistClickListener(ArtistListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Artist item, int position) {
        Intent intent = new Intent(activity, ArtistContentsActivity.class);
        // The Artist travels under the "data" key, so the receiving activity must read that same
        // key.
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }
}
