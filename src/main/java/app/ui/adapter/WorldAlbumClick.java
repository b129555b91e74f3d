package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Album;

/**
 * Handles clicks on rows of WorldAlbumAdapter. When the adapter's listener exists, it passes the
 * album and the position recorded at bind time to onItemClick. Otherwise the click is ignored.
 */
public class WorldAlbumClick implements View.OnClickListener {
    public final WorldAlbumAdapter adapter;
    public final Album album;
    public final int position;

    public WorldAlbumClick(WorldAlbumAdapter worldAlbumAdapter, Album album, int position) {
        this.adapter = worldAlbumAdapter;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(album, position);
        }
    }
}
