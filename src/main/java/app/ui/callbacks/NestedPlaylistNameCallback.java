/*
 * For the single-song path, a typed name becomes a new playlist through MediaDao, announced with
 * notifyPlaylistCreated.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * Name prompt result for the single-song path, reaching the activity through
 * NestedPlaylistCallback, LocalMusicActionCallback and LocalMusicItemListener.
 */
public class NestedPlaylistNameCallback implements ResultCallback<String> {

    public final NestedPlaylistCallback parent;

    public NestedPlaylistNameCallback(NestedPlaylistCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(String name) {
        // AppUtils.isEmpty decides what counts as empty; in that case nothing is created and only
        // the contentNull message is shown.
        if (AppUtils.isEmpty(name)) {
            LocalMusicActivity.showMessage(parent.parent.parent.activity, R.string.contentNull);
        } else {
            UPlaylist playlist = MediaDao.getInstance().addPlaylist(parent.parent.parent.activity, name, 2);
            PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
        }
    }

    /**
     * Cancelling the name prompt does nothing.
     */
    @Override
    public void onNegative(String name) {

    }
}
