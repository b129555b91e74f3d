/*
 * Click handler for one local music row that sends the track and its bound position to the list
 * adapter's current listener.
 */
package app.ui.adapter;

import android.view.View;

import com.android.common.player.bean.Music;

public class LocalListClick implements View.OnClickListener {

    public final LocalMusicAdapter adapter;
    public final Music music;
    public final int position;

    public LocalListClick(LocalMusicAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so clear() or setListener after binding still takes
        // effect.
        ItemClickListener l = adapter.listener;
        if(l != null){
            l.onItemClick(music, position);
        }
    }
}
