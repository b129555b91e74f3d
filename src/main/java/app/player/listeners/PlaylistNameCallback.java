/*
 * Receives the name typed for a new playlist and reaches the player view through
 * PlaylistResultCallback and then VideoOptionsCallback. A null or empty name shows a toast and
 * stops. Otherwise a playlist is stored and its creation is announced to playlist listeners.
 */
package app.player.listeners;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistNameCallback implements ResultCallback<String> {

    public final PlaylistResultCallback parentCallback;

    public PlaylistNameCallback(PlaylistResultCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onPositive(String resultData) {
        if (AppUtils.isEmpty(resultData)) {
            parentCallback.parentCallback.playerView.showToast(R.string.contentNull);
            return;
        }

        // The type value 1 matches the one VideoOptionsCallback gives the playlist picker.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(parentCallback.parentCallback.playerView.getContext(), resultData, 1);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }

    @Override
    public void onNegative(String resultData) {
        // Nothing
    }
}
