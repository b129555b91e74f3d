/*
 * Reacts to the playlist picker shown from the audio player. Picking a playlist adds the player's
 * current music to it and announces the change through PlaylistNotifier. The negative button
 * instead opens an InputDialog whose name goes to AudioPlayerPlaylistNameCallback, which keeps
 * this callback as owner to reach the activity.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

import net.syvitro.downloader.free.music.AudioPlayerActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class AudioPlayerPlaylistCallback implements ResultCallback<UPlaylist> {
    public final AudioPlayerActivity activity;

    public AudioPlayerPlaylistCallback(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(UPlaylist result) {
        InputDialog dialog = new InputDialog(activity);
        dialog.setListener(new AudioPlayerPlaylistNameCallback(this));
        dialog.show();
    }

    @Override
    public void onPositive(UPlaylist result) {
        try {
            // With no current music nothing is stored or announced; any exception from the store
            // or the notifier is printed and swallowed.
            if (AudioPlayerActivity.getCurrentMusic(activity) != null) {
                MediaDao.getInstance().addMusicToSet(activity, result.id, AudioPlayerActivity.getCurrentMusic(activity));
                // The "_audio_" id triggers notifyDefaultAudioChanged; other playlists go through
                // notifyPlaylistUpdated.
                if (result.id.equals("_audio_")) {
                    PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
                } else {
                    PlaylistNotifier.getInstance().notifyPlaylistUpdated(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
