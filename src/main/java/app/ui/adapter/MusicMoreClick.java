/*
 * Sends a tap on a row's more button to the list adapter's listener, which is read when the tap
 * happens, so a listener set after the row was built still receives it; a null listener makes the
 * tap do nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

/**
 * Click handler for a row's more button. It passes the music and its bind-time position to the
 * adapter's listener.
 */
public class MusicMoreClick implements View.OnClickListener {

    public final MusicListAdapter adapter;
    public final Music music;
    /**
     * Fixed at construction and never updated, so it no longer matches the row if items are
     * inserted or removed above it before the tap.
     */
    public final int position;

    public MusicMoreClick(MusicListAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener l = adapter.listener;
        // The listener must implement MusicItemClickListener, or the cast below throws
        // ClassCastException.
        if(l != null){
            ((MusicItemClickListener)l).onMusicClick(music, position);
        }
    }
}
