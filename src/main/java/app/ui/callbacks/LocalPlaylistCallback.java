/*
 * Result of the playlist picker during multi-select on the local music screen. Picking a playlist
 * adds every selected song to it through MediaDao, fires the matching PlaylistNotifier event, then
 * returns to normal mode and hides the loading view. The negative choice opens an InputDialog,
 * whose name goes to PlaylistNameCallback to create a new playlist.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class LocalPlaylistCallback implements ResultCallback<UPlaylist> {

    public final LocalMusicActivity activity;

    public LocalPlaylistCallback(LocalMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(UPlaylist playlist) {
        LocalMusicActivity.setLoading(activity, true);
        try {
            for (Music temp : LocalMusicActivity.getAdapter(activity).getSelectedMusics()) {
                MediaDao.getInstance().addMusicToSet(activity, playlist.id, temp);
            }
            // The id "_audio_" gets the default audio change event instead of a playlist update.
            if (playlist.id.equals("_audio_")) {
                PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(playlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so normal mode returns even if adding throws partway, and any
            // songs added before the failure stay added.
            LocalMusicActivity.invokeShowNormalMode(activity);
            LocalMusicActivity.setLoading(activity, false);
        }
    }

    @Override
    public void onNegative(UPlaylist playlist) {
        InputDialog dialog = new InputDialog(activity);
        dialog.setListener(new PlaylistNameCallback(this));
        dialog.show();
    }
}
