/*
 * Handles clicks on rows of the recent-video list. With permission granted, a row click stops
 * playback through the bridge, reports not-playing, and gives DelegatingPlayerControl a copy of
 * the adapter's items plus the tapped index. Otherwise a permission dialog is shown with
 * VideoPermissionCallback. The menu click opens the fragment's edit dialog.
 */
package app.ui.library;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import app.ui.adapter.MusicItemClickListener;
import ui.permission.dialog.PermissionDialog;

public class VideoItemListener implements MusicItemClickListener<Video>
{
    public final VideoListFragment fragment;
    
    public VideoItemListener(VideoListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(Video item, int position)
    {
        // Any exception from the permission check or the player hand-off is printed and the click
        // is dropped.
        try {
            PermissionDialog checker = new PermissionDialog();
            if (checker.hasPermission(fragment.getActivity()))
            {
                PlayerBridge.getInstance().sendStopPlayback();
                PlayerCallbackManager.getInstance().dispatchPlayingChanged(false);
                // Copying the list means the playlist handed to the control is a separate list
                // from the adapter's own.
                DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(VideoListFragment.getAdapter(fragment).getItems()));
                DelegatingPlayerControl.getInstance().setIndex(position);
                VideoListFragment.updatePlayerOffset(fragment);
            } else checker.showPermissionDialog(fragment.getActivity(), new VideoPermissionCallback(this, checker));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onMusicClick(Video item, int position)
    {
        VideoListFragment.editVideo(fragment, item);
    }
}
