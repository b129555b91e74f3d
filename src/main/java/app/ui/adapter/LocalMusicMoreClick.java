/*
 * One instance per bound row: it stores the adapter, the row's music and its position, and on
 * click passes music and position to the adapter's current listener.
 */
package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

/**
 * Click handler for a row's more button in LocalMusicAdapter. It forwards the bound music and the
 * position captured at bind time.
 */
public class LocalMusicMoreClick implements View.OnClickListener {
    public final LocalMusicAdapter adapter;
    public final Music music;
    /**
     * Fixed at bind time; if rows move without rebinding, this can differ from the row's current
     * index.
     */
    public final int position;

    public LocalMusicMoreClick(LocalMusicAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = this.adapter.listener;
        // The listener is cast to MusicItemClickListener, so any listener set on this adapter must
        // implement it or the click throws ClassCastException.
        if (listener != null) {
            ((MusicItemClickListener) listener).onMusicClick(this.music, this.position);
        }
    }
}
