/*
 * Takes the name typed for a new video playlist, creates it through MediaDao with type 1 and
 * announces it with notifyPlaylistCreated. A name that AppUtils.isEmpty rejects shows a toast on
 * the downloaded video list and creates nothing. Cancelling does nothing.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

public class VideoPlaylistNameCallback implements ResultCallback<String> {

    public final DownloadedVideoPlaylistCallback owner;

    public VideoPlaylistNameCallback(DownloadedVideoPlaylistCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(String name) {

    }

    @Override
    public void onPositive(String name) {
        if (AppUtils.isEmpty(name)) {
            DownloadedVideoListFragment.showToast(owner.owner.owner, R.string.contentNull);
            return;
        }

        // create new playlist here.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(owner.owner.owner.getContext(), name, 1);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }

}
