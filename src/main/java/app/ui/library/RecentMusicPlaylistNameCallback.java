/*
 * Final step of a create-playlist flow for MusicListFragment. The fragment is reached through
 * owner.owner.listener.fragment, both for the toast and for the Context given to MediaDao. Once
 * MediaDao has stored the playlist, the returned object is announced through PlaylistNotifier.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

/**
 * Receives the name for a new playlist. An empty name shows the contentNull toast and creates
 * nothing.
 */
public class RecentMusicPlaylistNameCallback implements ResultCallback<String>
{
    public final PlaylistActionCallback owner;
    
    public RecentMusicPlaylistNameCallback(PlaylistActionCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onPositive(String name)
    {
        if (AppUtils.isEmpty(name)) {
            MusicListFragment.showToast(owner.owner.listener.fragment, R.string.contentNull);
            return;
        }
        // Type 2 is the same value MusicMenuCallback passes to the playlist picker.
        UPlaylist playlist = MediaDao.getInstance().addPlaylist(owner.owner.listener.fragment.getContext(), name, 2);
        PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
    }
    
    /**
     * Cancelling creates nothing and shows nothing.
     */
    @Override
    public void onNegative(String object) { }
}
