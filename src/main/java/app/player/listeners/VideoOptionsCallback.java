/*
 * Acts on the option index chosen for a video. A value of 1 opens an overlay playlist picker that
 * includes system playlists, 2 opens the download dialog, and any other value is ignored. The
 * player view and video are kept so the nested playlist callbacks can read them back.
 */
package app.player.listeners;

import app.dialog.PlaylistPickDialog;
import app.dialog.ResultCallback;

import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

public class VideoOptionsCallback implements ResultCallback<Integer> {

    public final CustomPlayerView playerView;
    public final Video video;

    public VideoOptionsCallback(CustomPlayerView playerView, Video video) {
        this.playerView = playerView;
        this.video = video;
    }

    @Override
    public void onPositive(Integer resultData) {
        if (resultData == 1) {
            PlaylistPickDialog playlistDialog = new PlaylistPickDialog(playerView.getContext());
            playlistDialog.setType(1);
            playlistDialog.setIncludeSystem(true);
            playlistDialog.setUseOverlay(true);
            playlistDialog.setListener(new PlaylistResultCallback(this));
            playlistDialog.show();
        } else if (resultData == 2) {
            CustomPlayerView.openDownloadDialog(playerView);
        }
    }

    @Override
    public void onNegative(Integer resultData) {
        // Nothing
    }
}
