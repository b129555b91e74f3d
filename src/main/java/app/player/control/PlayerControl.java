package app.player.control;

import android.graphics.Rect;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * Player commands. DelegatingPlayerControl forwards them to a target, and ServicePlayerControl
 * maps them onto VideoPlayerService and its view.
 */
public interface PlayerControl {
    void setPlaylist(ArrayList<Video> playlist);
    void setIndex(int index);
    void setAutoPlay(boolean autoPlay);
    void setMuted(boolean muted);
    void updateFloatingPosition(int x, int y);

    void playPrevious();
    void playNext();
    void pause();
    void stop();
    void seekTo(int position);

    void onResume();
    void onPause();
    void onStart();

    //悬浮窗
    void attachFloating();
    void detachFloating();
    void destroy();
    void onWindowRectChanged(Rect rect);

    void refreshMode(String playMode);
    void toggleFloatingMode();
    void switchPlayMode();

}
