/*
 * Forwards a tap on a playlist row's order button to the adapter's listener. Passing the whole
 * holder lets the listener read the position or the row's views itself, at the moment it needs
 * them. A null listener skips the call.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.holder.QueueItemHolder;

/**
 * Order button click. It hands the holder itself to onOrderClick, so the listener must
 * implement HolderItemListener.
 */
public class PlaylistOrderClick implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final QueueItemHolder holder;

    public PlaylistOrderClick(PlaylistAdapter playlistAdapter, QueueItemHolder queueItemHolder) {
        this.adapter = playlistAdapter;
        this.holder = queueItemHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            ((HolderItemListener) this.adapter.listener).onOrderClick(this.holder);
        }
    }
}
