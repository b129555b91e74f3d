/*
 * Takes the name typed for a new playlist in the search flow. An empty name shows the contentNull
 * toast and stops; otherwise MediaDao creates the playlist and PlaylistNotifier announces it.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

public class SearchPlaylistNameCallback implements ResultCallback<String>
{
    public final SearchPlaylistActionCallback owner;
    
    public SearchPlaylistNameCallback(SearchPlaylistActionCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onPositive(String object)
    {
        if (AppUtils.isEmpty(object))
        {
            SearchFragment.showToast(owner.parent.owner, R.string.contentNull);
            return;
        }
        // The type argument 1 is the same type VideoMenuCallback sets on its picker and
        // VideoNameCallback passes.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(owner.parent.owner.getActivity(), object, 1);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }
    
    @Override
    public void onNegative(String object) { }
}
