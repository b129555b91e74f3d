/*
 * Second level of the single-song action flow. LocalMusicActionCallback builds it, and it reaches
 * the activity through parent.parent. A chosen playlist gets the song through MediaDao plus the
 * matching PlaylistNotifier event. The negative choice asks for a new name with InputDialog and
 * NestedPlaylistNameCallback.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * Adds the one song held by LocalMusicActionCallback to the picked playlist.
 */
public class NestedPlaylistCallback implements ResultCallback<UPlaylist> {

    public final LocalMusicActionCallback parent;

    public NestedPlaylistCallback(LocalMusicActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(UPlaylist playlist) {
        LocalMusicActivity.setLoading(parent.parent.activity, true);
        try {
            MediaDao.getInstance().addMusicToSet(parent.parent.activity, playlist.id, parent.music);
            // The id "_audio_" gets the default audio change event instead of a playlist update.
            if (playlist.id.equals("_audio_")) {
                PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(playlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unlike LocalPlaylistCallback, this does not change the mode; only the loading view
            // is hidden.
            LocalMusicActivity.setLoading(parent.parent.activity, false);
        }
    }

    @Override
    public void onNegative(UPlaylist playlist) {
        InputDialog dialog = new InputDialog(parent.parent.activity);
        dialog.setListener(new NestedPlaylistNameCallback(this));
        dialog.show();
    }
}
