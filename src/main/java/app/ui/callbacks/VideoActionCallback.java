/*
 * Handles the action chosen for a Video in the video playlist screen. Choice 1 opens a
 * PlaylistPickDialog for video playlists, type 1 with system ones included, answered by
 * VideoPlaylistCallback. Choice 2 opens a DownloadDialog answered by DownloadActionCallback,
 * starting the chain that ends in RewardLaunchCallback. Dismissal updates the activity's player
 * offset.
 */
package app.ui.callbacks;

import app.dialog.DismissCallback;
import app.dialog.DownloadDialog;
import app.dialog.PlaylistPickDialog;

import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.Video;

public class VideoActionCallback implements DismissCallback<Integer> {
    public final VideoUPlaylistActivity activity;
    public final Video video;

    public VideoActionCallback(VideoUPlaylistActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onDismiss() {
        VideoUPlaylistActivity.invokeUpdatePlayerOffset(activity);
    }

    @Override
    public void onNegative(Integer result) {

    }

    @Override
    public void onPositive(Integer result) {
        if (result == 1) {
            PlaylistPickDialog dialog = new PlaylistPickDialog(activity);
            dialog.setType(1);
            dialog.setIncludeSystem(true);
            dialog.setListener(new VideoPlaylistCallback(this));
            dialog.show();
        } else if (result == 2) {
            DownloadDialog download = new DownloadDialog(activity);
            download.setVideo(video);
            download.setUseOverlay(false);
            download.setListener(new DownloadActionCallback(this));
            download.show();
        }
    }
}
