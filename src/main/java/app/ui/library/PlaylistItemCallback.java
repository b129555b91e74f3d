/*
 * Receives the playlist picked for a song. A positive pick adds the song to that playlist through
 * MediaDao and fires a change event. A negative result opens an InputDialog instead, and the typed
 * name goes to PlaylistNameCallback to create a new playlist.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

public class PlaylistItemCallback implements ResultCallback<UPlaylist> {

    public final MusicActionCallback owner;

    public PlaylistItemCallback(MusicActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(UPlaylist data) {
        try {
            // owner.owner.owner walks from MusicActionCallback through MusicAdapterListener to the
            // AudioListFragment.
            MediaDao.getInstance().addMusicToSet(owner.owner.owner.getContext(), data.id, owner.music);
            // The id "_audio_" fires the default-audio event, and any other id fires a playlist
            // update that carries the picked playlist. An exception from adding or notifying is
            // printed and dropped.
            if (data.id.equals("_audio_")) {
                PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(UPlaylist data) {
        InputDialog dialog = new InputDialog(owner.owner.owner.getActivity());

        dialog.setListener(new PlaylistNameCallback(this));
        dialog.show();
    }

}
