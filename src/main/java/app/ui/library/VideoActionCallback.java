/*
 * Receives the choice from the video action dialog opened by SearchFragment.showVideoEditor.
 * Choice 1 opens a picker of type 1 playlists handled by SearchPlaylistActionCallback. Choice 2
 * opens a DownloadDialog for the video, handled by DownloadOptionCallback. Other choices and a
 * negative result do nothing, and dismissing the dialog recomputes the fragment's player offset.
 */
package app.ui.library;

import app.dialog.DismissCallback;
import app.dialog.DownloadDialog;
import app.dialog.PlaylistPickDialog;
import net.syvitro.downloader.free.music.bean.Video;

public class VideoActionCallback implements DismissCallback<Integer> {

    /**
     * DownloadOptionCallback and RewardCallback reach this fragment through their owner chains to
     * get the activity.
     */
    public final SearchFragment owner;

    public final Video video;

    public VideoActionCallback(SearchFragment owner, Video video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onDismiss() {
        SearchFragment.updatePlayerOffset(owner);
    }

    @Override
    public void onPositive(Integer data) {
        if (data == 1) {
            PlaylistPickDialog dialog = new PlaylistPickDialog(owner.getActivity());
            dialog.setType(1);
            dialog.setIncludeSystem(true);

            dialog.setListener(new SearchPlaylistActionCallback(this));

            dialog.show();
        } else if (data == 2){
            DownloadDialog dialog = new DownloadDialog(owner.getActivity());
            dialog.setVideo(video);
            // The download dialog runs without the overlay, although the action dialog that led
            // here uses one.
            dialog.setUseOverlay(false);

            dialog.setListener(new DownloadOptionCallback(this));

            dialog.show();
        }
    }

    @Override
    public void onNegative(Integer data) {

    }
}
