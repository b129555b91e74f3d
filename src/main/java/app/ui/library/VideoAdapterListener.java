/*
 * Handles taps on the downloaded video list. If the permission check passes, a row tap stops
 * bridge playback, reports playing as false, loads a copy of the adapter's items and the tapped
 * position into the delegating control, then updates the player offset. Without permission it
 * shows a permission dialog whose result goes to DownloadedVideoPermissionCallback. The other tap
 * target opens the fragment's video editor.
 */
package app.ui.library;

import java.util.ArrayList;

import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import ui.permission.dialog.PermissionDialog;
import app.ui.adapter.MusicItemClickListener;
import net.syvitro.downloader.free.music.bean.Video;

public class VideoAdapterListener implements MusicItemClickListener<Video> {

    public final DownloadedVideoListFragment owner;

    public VideoAdapterListener(DownloadedVideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Video data, int position) {
        try {
            PermissionDialog dialog = new PermissionDialog();
            if (dialog.hasPermission(owner.getActivity())) {
                // Order: bridge playback stops and listeners hear "not playing" before the
                // delegating control gets the new list and index.
                PlayerBridge.getInstance().sendStopPlayback();

                PlayerCallbackManager.getInstance().dispatchPlayingChanged(false);

                // The items are copied into a new ArrayList, so later changes to the adapter's
                // list do not alter the playlist already handed over.
                DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(DownloadedVideoListFragment.getAdapter(owner).getItems()));
                DelegatingPlayerControl.getInstance().setIndex(position);
                DownloadedVideoListFragment.updatePlayerOffset(owner);
            } else {
                dialog.showPermissionDialog(owner.getActivity(), new DownloadedVideoPermissionCallback(this, dialog));
            }
        } catch (Exception e) {
            // Any exception, including one from the permission check, is printed and the tap does
            // nothing more.
            e.printStackTrace();
        }
    }

    @Override
    public void onMusicClick(Video data, int position) {
        DownloadedVideoListFragment.showVideoEditor(owner, data);
    }

}
