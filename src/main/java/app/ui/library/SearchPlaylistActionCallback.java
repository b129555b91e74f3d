package app.ui.library;

import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

/**
 * Handles the playlist picker opened for a search result video. Confirm adds the video; secondary
 * asks for a new playlist name.
 */
public class SearchPlaylistActionCallback implements ResultCallback<UPlaylist>
{
    public final VideoActionCallback fragment;
    
    public SearchPlaylistActionCallback(VideoActionCallback fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onNegative(UPlaylist object)
    {
        InputDialog pickDialog = new InputDialog(fragment.owner.getActivity());
        pickDialog.setListener(new SearchPlaylistNameCallback(this));
        pickDialog.show();
    }
    
    @Override
    public void onPositive(UPlaylist object)
    {
        try {
            MediaDao.getInstance().addVideoToSet(fragment.owner.getActivity(), object.id, fragment.video);
            // The video is added either way; only the notification differs for the "_video_" id.
            if (object.id.equals("_video_")) {
                PlaylistNotifier.getInstance().notifyRefreshEnd();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
