/*
 * Opens AlbumContentsActivity for an album tapped in the playlists list, passing the Album as an
 * extra; the position is not used.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.AlbumContentsActivity;
import net.syvitro.downloader.free.music.PlaylistsListActivity;
import net.syvitro.downloader.free.music.bean.Album;

public class AlbumClickListener implements ItemClickListener<Album> {

    public final PlaylistsListActivity activity;

    public AlbumClickListener(PlaylistsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Album data, int position) {
        Intent intent = new Intent(activity, AlbumContentsActivity.class);
        // The album travels under the "data" key, so Album must be Serializable or Parcelable for
        // this putExtra call.
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }
}
