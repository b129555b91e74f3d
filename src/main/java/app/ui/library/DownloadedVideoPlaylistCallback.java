/*
 * Second step of the downloaded-video action flow. The VideoItemCallback owner supplies the video,
 * and through its fragment the activity, used both for MediaDao and for dialogs. A chosen playlist
 * receives the video and then a PlaylistNotifier event; the InputDialog for a new name sends its
 * answer to a VideoPlaylistNameCallback that is given this object.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

/**
 * Playlist picker result for one video. Selecting adds the video; cancelling opens the name input
 * for a new playlist.
 */
public class DownloadedVideoPlaylistCallback implements ResultCallback<UPlaylist> {

    public final VideoItemCallback owner;

    public DownloadedVideoPlaylistCallback(VideoItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(UPlaylist data) {
        try {
            // A null playlist, or a null id, throws inside the try at this point and is only
            // logged, like any other failure.
            MediaDao.getInstance().addVideoToSet(owner.owner.getActivity(), data.id, owner.video);
            // The "_video_" id gets a refresh-end event rather than a playlist-added event.
            if (data.id.equals("_video_")) {
                PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(data);
            }
        } catch (Exception e) {
            // A failed add is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(UPlaylist data) {
        InputDialog dialog = new InputDialog(owner.owner.getActivity());

        dialog.setListener(new VideoPlaylistNameCallback(this));
        dialog.show();
    }

}
