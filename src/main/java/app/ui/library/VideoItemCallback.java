/*
 * Receives the choice from the action dialog for a downloaded video. Choice 1 opens a picker of
 * type 1 playlists, including system ones, and hands the pick to DownloadedVideoPlaylistCallback.
 * Other choices and negative results do nothing. Dismissing the dialog recomputes the list
 * fragment's player offset.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.Video;

import app.dialog.DismissCallback;
import app.dialog.PlaylistPickDialog;

public class VideoItemCallback implements DismissCallback<Integer> {

    public final DownloadedVideoListFragment owner;

    /**
     * The video the dialog was opened for; the playlist callback receives this object and can
     * reach it from there.
     */
    public final Video video;

    public VideoItemCallback(DownloadedVideoListFragment owner, Video video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onDismiss() {
        DownloadedVideoListFragment.updatePlayerOffset(owner);
    }

    @Override
    public void onPositive(Integer data) {
        if (data == 1) {
            PlaylistPickDialog dialog = new PlaylistPickDialog(owner.getActivity());
            dialog.setType(1);
            dialog.setIncludeSystem(true);

            dialog.setListener(new DownloadedVideoPlaylistCallback(this));

            dialog.show();
        }
    }

    @Override
    public void onNegative(Integer data) {

    }

}
