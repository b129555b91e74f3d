/*
 * Handles the choice made in FmFragment's song menu for one video. Id 1 opens a type-1 playlist
 * picker with system playlists included, handled by PlaylistActionListener. Id 2 opens a download
 * dialog for the video without overlay, handled by DownloadMenuListener. Other ids and a decline
 * do nothing.
 */
package app.ui.library;

import app.dialog.DownloadDialog;
import app.dialog.PlaylistPickDialog;
import app.dialog.ResultCallback;
import net.syvitro.downloader.free.music.bean.Video;

/**
 * video menu result callback
 */
public class VideoMenuListener implements ResultCallback<Integer> {

    /**
     * Both fields are read by the child listeners, which reach the activity and the song through
     * this object.
     */
    public final FmFragment fragment;
    public final Video video;

    public VideoMenuListener(FmFragment fragment, Video video) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public void onNegative(Integer integer) {

    }

    @Override
    public void onPositive(Integer id) {
        if (id.intValue() == 1) {
            PlaylistPickDialog dialog = new PlaylistPickDialog(fragment.getActivity());
            dialog.setType(1);
            dialog.setIncludeSystem(true);
            dialog.setListener(new PlaylistActionListener(this));
            dialog.show();
        } else if (id.intValue() == 2) {
            DownloadDialog dialog = new DownloadDialog(fragment.getActivity());
            dialog.setVideo(video);
            dialog.setUseOverlay(false);
            dialog.setListener(new DownloadMenuListener(this));
            dialog.show();
        }
    }
}
