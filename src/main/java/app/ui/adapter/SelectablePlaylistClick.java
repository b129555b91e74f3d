package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * Handles clicks on rows of the playlist picker. It forwards the picked playlist and its bind-time
 * position to onItemClick when a listener is set. The adapter's selection is not changed here.
 */
public class SelectablePlaylistClick implements View.OnClickListener {
    public final SelectablePlaylistAdapter adapter;
    public final UPlaylist playlist;
    public final int position;

    public SelectablePlaylistClick(SelectablePlaylistAdapter selectablePlaylistAdapter, UPlaylist playlist, int position) {
        this.adapter = selectablePlaylistAdapter;
        this.playlist = playlist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.playlist, this.position);
        }
    }
}
