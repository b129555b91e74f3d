/*
 * Receives the playlist picked for a video. A picked playlist gets the video stored through
 * MediaDao.addVideoToSet, and the change is announced by PlaylistNotifier. The negative button
 * opens an InputDialog whose name is handled by VideoPlaylistNameCallback. Store and notifier
 * exceptions are printed and swallowed.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class VideoPlaylistCallback implements ResultCallback<UPlaylist> {
    public final VideoActionCallback owner;

    public VideoPlaylistCallback(VideoActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(UPlaylist result) {
        InputDialog dialog = new InputDialog(owner.activity);
        dialog.setListener(new VideoPlaylistNameCallback(this));
        dialog.show();
    }

    @Override
    public void onPositive(UPlaylist result) {
        try {
            // Loading is switched on inside the try, and finally calls setLoadingVisible with
            // false whether the store succeeds or throws.
            VideoUPlaylistActivity.setLoading(owner.activity, true);
            MediaDao.getInstance().addVideoToSet(owner.activity, result.id, owner.video);
            // The "_video_" id gets notifyDefaultVideoChanged; every other playlist is announced through
            // notifyPlaylistUpdated.
            if (result.id.equals("_video_")) {
                PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            VideoUPlaylistActivity.setLoadingVisible(owner.activity, false);
        }
    }
}
