/*
 * Takes the name typed for a new audio playlist, creates it through MediaDao with type 2 and
 * announces it through PlaylistNotifier. A name that AppUtils.isEmpty rejects shows a toast on the
 * audio list and creates nothing. Cancelling does nothing.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.dialog.ResultCallback;
import app.dao.MediaDao;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

public class PlaylistNameCallback implements ResultCallback<String> {

    public final PlaylistItemCallback owner;

    public PlaylistNameCallback(PlaylistItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(String name) { }

    @Override
    public void onPositive(String name) {
        if (AppUtils.isEmpty(name)) {
            // The chain of owners runs PlaylistItemCallback, MusicActionCallback,
            // MusicAdapterListener, then the AudioListFragment.
            AudioListFragment.showToast(owner.owner.owner.owner, R.string.contentNull);
            return;
        }

        // create new playlist here.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(owner.owner.owner.owner.getContext(), name, 2);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }

}
