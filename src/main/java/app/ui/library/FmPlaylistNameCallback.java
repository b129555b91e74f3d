/*
 * Completes the FmFragment's create-playlist step. A non-empty name is stored through MediaDao as
 * a playlist of type 1, and the returned playlist is then announced with PlaylistNotifier's
 * created event.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

/**
 * Receives the name for a new playlist in the FmFragment flow. An empty name shows the contentNull
 * toast and creates nothing.
 */
public class FmPlaylistNameCallback implements ResultCallback<String> {

    /**
     * The fragment is reached through owner.parent.fragment, both for the toast and for the
     * activity passed to MediaDao.
     */
    public final PlaylistActionListener owner;

    public FmPlaylistNameCallback(PlaylistActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String name) {
        if (AppUtils.isEmpty(name)) {
            FmFragment.showToast(owner.parent.fragment, R.string.contentNull);
            return;
        }

        // create new playlist here.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(owner.parent.fragment.getActivity(), name, 1);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }

    @Override
    public void onNegative(String name) { }

}
