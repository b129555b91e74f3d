/*
 * Handles the playlist picker for a video chosen from search results. A picked playlist receives
 * the parent's video through MediaDao. The negative button opens an InputDialog whose text goes to
 * SearchPlaylistNameCallback.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

public class SearchPlaylistActionCallback implements ResultCallback<UPlaylist>
{
    public final VideoActionCallback parent;
    
    public SearchPlaylistActionCallback(VideoActionCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onNegative(UPlaylist object)
    {
        InputDialog inputDialog = new InputDialog(parent.owner.getActivity());
        inputDialog.setListener(new SearchPlaylistNameCallback(this));
        inputDialog.show();
    }
    
    @Override
    public void onPositive(UPlaylist object)
    {
        try {
            MediaDao.getInstance().addVideoToSet(parent.owner.getActivity(), object.id, parent.video);
            // The "_video_" id sends the default-video signal instead of a playlist-updated one.
            // Exceptions from the DAO or notifier are printed and dropped.
            if (object.id.equals("_video_")) {
                PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
