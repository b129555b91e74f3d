/*
 * Handles clicks on album rows. It keeps the album and the position it had at bind time, and
 * passes both to onItemClick when the adapter's listener is set. With no listener, a click does
 * nothing.
 */
package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Album;

public class AlbumItemClick implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;
    public final int position;

    public AlbumItemClick(AlbumAdapter albumAdapter, Album album, int position) {
        this.adapter = albumAdapter;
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
