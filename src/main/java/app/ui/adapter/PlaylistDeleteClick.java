/*
 * Routes a tap on a playlist row's delete button to the PlaylistAdapter's listener, which is read
 * when the tap happens. The playlist is fixed at construction, but the position comes from the
 * holder, so it follows the row if the row moves. With no listener set, the tap does nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.holder.QueueItemHolder;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * Delete button click. It sends the playlist and its position, read at click time, to onDeleteClick.
 * The listener must implement HolderItemListener or the cast throws.
 */
public class PlaylistDeleteClick implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final UPlaylist playlist;
    public final QueueItemHolder holder;

    public PlaylistDeleteClick(PlaylistAdapter playlistAdapter, UPlaylist uPlaylist, QueueItemHolder queueItemHolder) {
        this.adapter = playlistAdapter;
        this.playlist = uPlaylist;
        this.holder = queueItemHolder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            ((HolderItemListener) adapter.listener).onDeleteClick(playlist, holder.getAdapterPosition());
        }
    }
}
