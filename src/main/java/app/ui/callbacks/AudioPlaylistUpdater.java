/*
 * Main-thread task that shows a given song list in the audio player activity; an exception from
 * showMusicList is printed and not rethrown, so it never leaves run().
 */
package app.ui.callbacks;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.AudioPlayerActivity;

public class AudioPlaylistUpdater implements Runnable  {
    public final ArrayList songs;
    public final AudioPlayerActivity activity;

    public AudioPlaylistUpdater(AudioPlayerActivity activity, ArrayList songs) {
        this.songs = songs;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AudioPlayerActivity.showMusicList(activity, songs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
