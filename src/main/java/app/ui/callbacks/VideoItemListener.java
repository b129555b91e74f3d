/*
 * Handles taps in a user video playlist. With permission, a tap stops the current player, reports
 * playback as stopped, and gives DelegatingPlayerControl a copy of the adapter's videos with the
 * tapped index. It then asks the activity to update the player offset. Without permission, the
 * PermissionDialog is shown with VideoPlayPermissionCallback. The secondary click opens the
 * activity's edit dialog for that video.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import app.ui.adapter.MusicItemClickListener;
import ui.permission.dialog.PermissionDialog;

import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.Video;

public class VideoItemListener implements MusicItemClickListener<Video> {

    public final VideoUPlaylistActivity activity;

    public VideoItemListener(VideoUPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Video video, int position) {
        try {
            PermissionDialog dialog = new PermissionDialog();
            if (dialog.hasPermission(activity)) {
                PlayerBridge.getInstance().sendStopPlayback();
                PlayerCallbackManager.getInstance().dispatchPlayingChanged(false);
                // A new list is built, so later changes to the adapter's list do not alter the
                // player's playlist.
                DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(VideoUPlaylistActivity.getAdapter(activity).getItems()));
                DelegatingPlayerControl.getInstance().setIndex(position);
                VideoUPlaylistActivity.invokeUpdatePlayerOffset(activity);
            } else {
                dialog.showPermissionDialog(activity, new VideoPlayPermissionCallback(this, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMusicClick(Video video, int position) {
        VideoUPlaylistActivity.showEditDialog(activity, video);
    }
}
