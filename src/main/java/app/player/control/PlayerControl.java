/*
 * Commands a player accepts: setting the playlist and index, stepping through tracks, seeking and
 * pausing, switching view modes, moving, hiding and restoring the floating window, and changing
 * play mode. DelegatingPlayerControl and ServicePlayerControl implement it.
 */
package app.player.control;

import android.graphics.Rect;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

public interface PlayerControl {
    void setPlaylist(ArrayList<Video> playlist);
    void setIndex(int index);
    void playPrevious(boolean fromUser);
    void playNext(boolean fromUser);
    void updateFloatingPosition(int x, int y);

    void showLockMode();
    void togglePlayPause();
    void showVerticalMode();
    void showFullScreenMode();
    void seekTo(int position);

    void hideFloating();
    void onPause();
    void onStart();

    //悬浮窗
    void showBarMode();
    void restoreFloating();
    void destroy();
    void onWindowRectChanged(Rect rect);

    void refreshMode(String playMode);
    void showDeleteWindow();
    void switchPlayMode();

}
