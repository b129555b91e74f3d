package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

/**
 * Row click for LocalMusicAdapter2. When a listener is set, it forwards the music and the
 * bind-time position to onItemClick.
 */
public class MusicItemClick implements View.OnClickListener {
    public final LocalMusicAdapter2 adapter;
    public final Music music;
    public final int position;

    public MusicItemClick(LocalMusicAdapter2 localMusicAdapter, Music music, int i) {
        this.adapter = localMusicAdapter;
        this.music = music;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemClick(this.music, this.position);
        }
    }
}
