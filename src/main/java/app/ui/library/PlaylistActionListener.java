/*
 * Handles the playlist picker opened from the song menu. Choosing a playlist stores the menu's
 * video in it and announces the change. The negative button opens an InputDialog whose result goes
 * to FmPlaylistNameCallback.
 */
package app.ui.library;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * UPlaylist item action listener
 */
public class PlaylistActionListener implements ResultCallback<UPlaylist> {

    public final VideoMenuListener parent;

    public PlaylistActionListener(VideoMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNegative(UPlaylist uPlaylist) {
        InputDialog dialog = new InputDialog(this.parent.fragment.getActivity());
        dialog.setListener(new FmPlaylistNameCallback(this));
        dialog.show();
    }

    @Override
    public void onPositive(UPlaylist uPlaylist) {
        // If the database call fails or the id is null, the exception is logged and no
        // notification is sent.
        try {
            MediaDao.getInstance().addVideoToSet(this.parent.fragment.getActivity(), uPlaylist.id, this.parent.video);

            // The "_video_" id gets the default-video notification; every other id is announced
            // with the playlist object itself.
            if (uPlaylist.id.equals("_video_")) {
                PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
            } else PlaylistNotifier.getInstance().notifyPlaylistUpdated(uPlaylist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
