/*
 * Name prompt result for the multi-select path, opened from LocalPlaylistCallback.onNegative. A
 * non-empty name creates a playlist through MediaDao and fires notifyPlaylistCreated, while an
 * empty one shows contentNull as a toast.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistNameCallback implements ResultCallback<String> {

    public final LocalPlaylistCallback listener;

    public PlaylistNameCallback(LocalPlaylistCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive(String name) {
        if (AppUtils.isEmpty(name)) {
            LocalMusicActivity.showToast(listener.activity, R.string.contentNull);
        } else {
            UPlaylist playlist = MediaDao.getInstance().addPlaylist(listener.activity, name, 2);
            PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
        }
    }

    /**
     * Cancelling leaves everything as it is.
     */
    @Override
    public void onNegative(String name) {

    }
}
