/*
 * Creates a video playlist from the typed name: MediaDao stores it with type 1 and
 * PlaylistNotifier announces the new playlist. The activity is reached through owner.owner, the
 * VideoActionCallback; cancelling does nothing.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class VideoPlaylistNameCallback implements ResultCallback<String> {
    public final VideoPlaylistCallback owner;

    public VideoPlaylistNameCallback(VideoPlaylistCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String result) {
        // Empty input creates nothing and shows R.string.contentNull as a toast.
        if (AppUtils.isEmpty(result)) {
            VideoUPlaylistActivity.showToast(owner.owner.activity, R.string.contentNull);
        } else {
            UPlaylist upl = MediaDao.getInstance().addPlaylist(owner.owner.activity, result, 1);
            PlaylistNotifier.getInstance().notifyPlaylistCreated(upl);
        }
    }

    @Override
    public void onNegative(String result) {

    }
}
