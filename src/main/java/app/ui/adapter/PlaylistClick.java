package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * Handles clicks on playlist rows. When the adapter's listener is set, it passes the playlist and
 * the position captured at bind time to onItemClick. Without a listener the click is ignored.
 */
public class PlaylistClick implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final UPlaylist playlist;
    public final int position;

    public PlaylistClick(PlaylistAdapter playlistAdapter, UPlaylist uPlaylist, int position) {
        this.adapter = playlistAdapter;
        this.playlist = uPlaylist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(playlist, position);
        }
    }
}
