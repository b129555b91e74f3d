/*
 * Listener for player events: video, playing-state, play-mode, duration and progress changes, plus
 * destroy to release the listener.
 */
package app.player.control;

import net.syvitro.downloader.free.music.bean.Video;

public interface PlayerCallback {
    void onVideoChanged(Video video);
    void onPlayingChanged(boolean playing);
    void onPlayStateChanged(boolean playing);
    void onPlayModeChanged(String mode);
    void onDurationChanged(long duration);
    void onProgress(long progress);
    void destroy();
}
