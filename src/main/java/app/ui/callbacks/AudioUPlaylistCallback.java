/*
 * Receives the playlist chosen for one track from the audio playlist screen. A chosen playlist
 * gets the track stored through MediaDao, and the change is announced. The negative button opens
 * an InputDialog whose name goes to AudioUPlaylistNameCallback. The activity is reached through
 * owner.owner, the item listener behind the action callback.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

import net.syvitro.downloader.free.music.AudioUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class AudioUPlaylistCallback implements ResultCallback<UPlaylist> {
    public final AudioUPlaylistActionCallback owner;

    public AudioUPlaylistCallback(AudioUPlaylistActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(UPlaylist result) {
        InputDialog dialog = new InputDialog(owner.owner.activity);
        dialog.setListener(new AudioUPlaylistNameCallback(this));
        dialog.show();
    }

    @Override
    public void onPositive(UPlaylist result) {
        // Loading is switched on before the store call and back off in finally, so a thrown
        // exception, which is only printed, does not leave it shown.
        AudioUPlaylistActivity.setLoadingState(owner.owner.activity, true);
        try {
            MediaDao.getInstance().addMusicToSet(owner.owner.activity, result.id, owner.music);
            // The "_audio_" id gets notifyDefaultAudioChanged; any other playlist is announced through
            // notifyPlaylistUpdated.
            if (result.id.equals("_audio_")) {
                PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AudioUPlaylistActivity.setLoadingState(owner.owner.activity, false);
        }
    }
}
