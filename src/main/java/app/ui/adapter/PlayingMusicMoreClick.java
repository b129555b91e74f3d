/*
 * Sends a more-button tap on a playing-list row to the adapter's listener, together with the music
 * fixed at construction; a null listener makes the tap a no-op.
 */
package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

import app.ui.holder.GridItemHolder;

/**
 * More-button click. The position is read from the holder at click time, not captured at bind.
 */
public class PlayingMusicMoreClick implements View.OnClickListener {

    public final PlayingMusicAdapter adapter;
    public final Music music;
    /**
     * getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the row has been removed or
     * a layout is pending, and that value is passed on unchanged.
     */
    public final GridItemHolder holder;

    public PlayingMusicMoreClick(PlayingMusicAdapter adapter, Music music, GridItemHolder holder) {
        this.adapter = adapter;
        this.music = music;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener l = adapter.listener;
        // The listener must implement MusicItemClickListener, or the cast throws.
        if(l != null){
            ((MusicItemClickListener)l).onMusicClick(music, holder.getAdapterPosition());
        }
    }

}
