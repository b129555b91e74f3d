/*
 * Handles the playlist picker result for one library video. A picked playlist receives the video
 * through MediaDao. The negative button opens an InputDialog whose text goes to VideoNameCallback.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

public class VideoPlaylistCallback implements ResultCallback<UPlaylist>
{
    public final VideoMenuCallback owner;
    
    public VideoPlaylistCallback(VideoMenuCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onNegative(UPlaylist object)
    {
        InputDialog inputDialog = new InputDialog(owner.fragment.getActivity());
        inputDialog.setListener(new VideoNameCallback(this));
        inputDialog.show();
    }
    
    @Override
    public void onPositive(UPlaylist object)
    {
        try {
            MediaDao.getInstance().addVideoToSet(owner.fragment.getActivity(), object.id, owner.video);
            // The "_video_" id sends the default-video signal; other playlists are announced as
            // updated. Any exception is printed and the pick is dropped.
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
