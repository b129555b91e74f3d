/*
 * Applies a player state string to the bar. The play control is selected only while the state is
 * "_music_playing_", and "_music_stopped_" hides the bar.
 */
package ui.playerbar;

import android.view.View;

import net.syvitro.downloader.free.music.views.playerbar.AudioPlayerBar;

/**
 * 播放暂停任务
 */

public class PlayerStateTask implements Runnable {
    public final AudioPlayerBar bar;
    public final String state;

    public PlayerStateTask(AudioPlayerBar bar, String state) {
        this.bar = bar;
        this.state = state;
    }

    @Override
    public void run() {
        if (AudioPlayerBar.getPlayState(bar) != null) {
            // state must not be null. Any other value deselects the control but leaves the bar
            // visible.
            AudioPlayerBar.getPlayState(bar).setSelected(state.equals("_music_playing_"));
        }
        if (state.equals("_music_stopped_")) {
            bar.setVisibility(View.GONE);
        }
    }
}
