/*
 * Handles the playlist picker for the current video. A picked playlist receives the video held by
 * the parent VideoOptionsCallback. Cancelling instead switches the player to bar mode and asks for
 * a new playlist name through an overlay input dialog.
 */
package app.player.listeners;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.player.control.DelegatingPlayerControl;

import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistResultCallback implements ResultCallback<UPlaylist> {

    public final VideoOptionsCallback parentCallback;

    public PlaylistResultCallback(VideoOptionsCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onNegative(UPlaylist resultData) {
        DelegatingPlayerControl.getInstance().showBarMode();

        InputDialog inputDialog = new InputDialog(parentCallback.playerView.getContext());
        inputDialog.setUseOverlay(true);
        inputDialog.setListener(new PlaylistNameCallback(this));
        inputDialog.show();
    }

    @Override
    public void onPositive(UPlaylist playlist) {
        try {
            MediaDao.getInstance().addVideoToSet(parentCallback.playerView.getContext(), playlist.id, parentCallback.video);
            // The "_video_" id gets the default-video event, and any other id announces an update
            // of that playlist.
            if (playlist.id.equals("_video_")) {
                PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(playlist);
            }
        } catch (Exception e) {
            // Failures while adding or notifying are only logged, so no event fires when the
            // insert throws.
            e.printStackTrace();
        }
    }
}
