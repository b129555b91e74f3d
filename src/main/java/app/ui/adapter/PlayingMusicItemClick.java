/*
 * Click handler for one playlist row that sends the track and its bound position to the playing
 * adapter's current listener.
 */
package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

public class PlayingMusicItemClick implements View.OnClickListener {

    public final PlayingMusicAdapter adapter;
    public final Music music;
    public final int position;

    public PlayingMusicItemClick(PlayingMusicAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set or dropped after binding still
        // applies. A null listener makes the tap do nothing.
        ItemClickListener l = adapter.listener;
        if(l != null) {
            l.onItemClick(music, position);
        }
    }
}
