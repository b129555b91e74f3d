package app.player;

import com.android.common.player.bean.Music;

import java.util.ArrayList;

/**
 * Callbacks that PlayerListenerHub sends to every registered listener for track, progress,
 * playlist and event changes.
 */
public interface PlayerListener {


    public void onMusicChanged(Music current);

    public void onProgress(int current, int total);

    public void onPlaylistChanged(ArrayList<Music> playlist);

    public void onEvent(String event);

}
