package app.player.control;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * Listener that PlayerCallbackManager notifies of every dispatched player event.
 */
public interface PlayerCallback {
    void onVideoChanged(Video video);
    void onPlayingChanged(boolean playing);
    void onLoadingChanged(boolean loading);
    void onTitleChanged(String title);
    void onSeek(long duration);
    void onProgress(long duration);
    void destroy();
}
