/*
 * Takes the name typed for a new playlist in the video library flow. An empty name shows the
 * contentNull toast and stops; otherwise the playlist is created through MediaDao and announced.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

public class VideoNameCallback implements ResultCallback<String>
{
    public final VideoPlaylistCallback owner;
    
    public VideoNameCallback(VideoPlaylistCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onPositive(String object)
    {
        if (AppUtils.isEmpty(object))
        {
            VideoListFragment.showToast(owner.owner.fragment, R.string.contentNull);
            return;
        }
        // Type 1 matches the picker type that VideoMenuCallback sets.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(owner.owner.fragment.getContext(), object, 1);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }
    
    @Override
    public void onNegative(String object) { }
}
