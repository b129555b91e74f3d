/*
 * Turns an album tap in the world list into navigation. The album can travel as an extra because
 * Album is Parcelable and reads its four strings back in the order it writes them.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.AlbumContentsActivity;
import net.syvitro.downloader.free.music.WorldListActivity;
import net.syvitro.downloader.free.music.bean.Album;

/**
 * Opens AlbumContentsActivity for an album tapped in WorldListActivity, which is passed under the
 * "data" extra; position is unused.
 */
public class WorldAlbumClickListener implements ItemClickListener<Album> {
    public final WorldListActivity activity;

    public WorldAlbumClickListener(WorldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Album item, int position) {
        Intent intent = new Intent(activity, AlbumContentsActivity.class);
        // AlbumContentsActivity must read the album back under this same "data" key.
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }
}
