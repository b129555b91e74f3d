/*
 * Callbacks a player view sends to its owner: play state, position and duration in milliseconds,
 * item changes and the end of playback.
 */
package ui.player.listener;

import net.syvitro.downloader.free.music.bean.Video;

public interface PlayerControls {

    void setPlaying(boolean isPlaying);

    void setProgress(long progress);

    void onVideoChanged(Video video);

    void onEnded();

    void setDuration(long duration);
}
