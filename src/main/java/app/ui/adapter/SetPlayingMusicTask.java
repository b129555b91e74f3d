/*
 * A Runnable that stores the given music as the LocalMusicAdapter's playing item through its
 * static setter, then rebinds every row. The store must come first, or the rebound rows would
 * still show the old playing item.
 */
package app.ui.adapter;

import com.android.common.player.bean.Music;

/**
 * Runs posted through MainHandler, so the playing-music update and redraw run there, not on
 * the player callback's thread.
 */
public class SetPlayingMusicTask implements Runnable {
    public final LocalMusicAdapter adapter;
    public final Music music;

    public SetPlayingMusicTask(LocalMusicAdapter localMusicAdapter, Music music) {
        this.adapter = localMusicAdapter;
        this.music = music;
    }

    @Override
    public void run() {
        LocalMusicAdapter.setPlayingMusic(this.adapter, this.music);
        this.adapter.notifyDataSetChanged();
    }
}
