package app.ui.adapter;

import com.android.common.player.bean.Music;

/**
 * Writes selectedMusic before the redraw; if the two were swapped, it would see the previous
 * track.
 */
public class SelectMusicTask implements Runnable {

    public final MusicListAdapter adapter;
    public final Music music;

    public SelectMusicTask(MusicListAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void run() {
        adapter.selectedMusic = music;
        adapter.notifyDataSetChanged();
    }
}
