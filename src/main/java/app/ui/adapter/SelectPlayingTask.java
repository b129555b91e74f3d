package app.ui.adapter;

import com.android.common.player.bean.Music;

/**
 * Writes selectedMusic before the redraw; if the two were swapped, it would see the old track.
 */
public class SelectPlayingTask implements Runnable {

    public final PlayingMusicAdapter adapter;
    public final Music music;

    public SelectPlayingTask(PlayingMusicAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void run() {
        adapter.selectedMusic = music;
        adapter.notifyDataSetChanged();
    }
}
