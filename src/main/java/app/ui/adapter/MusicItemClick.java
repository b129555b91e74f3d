package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

/**
 * Row click for MusicListAdapter. When a listener is set, it forwards the music and the
 * bind-time position to onItemClick.
 */
public class MusicItemClick implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final Music music;
    public final int position;

    public MusicItemClick(MusicListAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemClick(this.music, this.position);
        }
    }
}
