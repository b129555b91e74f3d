package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Album;

/**
 * Row click for an album. When a listener is set, it forwards the album and the bind-time position
 * to onItemClick.
 */
public class AlbumItemClick implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;
    public final int position;

    public AlbumItemClick(AlbumAdapter albumAdapter, Album album, int i) {
        this.adapter = albumAdapter;
        this.album = album;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AlbumItemClick.this.adapter.listener != null) {
            AlbumItemClick.this.adapter.listener.onItemClick(AlbumItemClick.this.album, AlbumItemClick.this.position);
        }
    }
}
