/*
 * Main-thread task that sets the play button's selected state: it is selected only when the state
 * string equals "_music_playing_", and any other string shows it unselected.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.AudioPlayerActivity;

public class PlayButtonUpdater implements Runnable {
    public final String state;
    public final AudioPlayerActivity activity;

    public PlayButtonUpdater(AudioPlayerActivity activity, String state) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AudioPlayerActivity.getPlayStateView(activity).setSelected(state.equals("_music_playing_"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
