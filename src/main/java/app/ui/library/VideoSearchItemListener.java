/*
 * Handles clicks on video rows in search results, much as VideoItemListener does for the library.
 * With permission, playback is stopped, not-playing is reported, and the control gets a copy of
 * the search adapter's items plus the tapped index. Without permission, a dialog with
 * VideoSearchPermissionCallback is shown. The menu click opens the fragment's video editor.
 */
package app.ui.library;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import app.ui.adapter.MusicItemClickListener;
import ui.permission.dialog.PermissionDialog;

public class VideoSearchItemListener implements MusicItemClickListener<Video>
{
    public final SearchFragment fragment;
    
    public VideoSearchItemListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(Video item, int position)
    {
        PermissionDialog checker = new PermissionDialog();
        if (checker.hasPermission(fragment.getActivity()))
        {
            PlayerBridge.getInstance().sendStopPlayback();
            PlayerCallbackManager.getInstance().dispatchPlayingChanged(false);
            // The copy keeps the playlist handed to the control separate from the search adapter's
            // own list.
            DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(SearchFragment.getAdapter(fragment).getItems()));
            DelegatingPlayerControl.getInstance().setIndex(position);
        }
        else
        {
            checker.showPermissionDialog(fragment.getActivity(), new VideoSearchPermissionCallback(this, checker));
        }
    }
    
    @Override
    public void onMusicClick(Video item, int position)
    {
        SearchFragment.openVideoEditor(fragment, item);
    }
}
