/*
 * Takes the name typed into the new-playlist dialog opened from the audio player, creates a
 * playlist of type 2 through MediaDao and announces it with notifyPlaylistCreated. The activity is
 * reached through the owning AudioPlayerPlaylistCallback; cancelling does nothing.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.AudioPlayerActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class AudioPlayerPlaylistNameCallback implements ResultCallback<String> {
    public final AudioPlayerPlaylistCallback owner;

    public AudioPlayerPlaylistNameCallback(AudioPlayerPlaylistCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String result) {
        // Empty input creates no playlist; R.string.contentNull is shown as a toast instead.
        if (AppUtils.isEmpty(result)) {
            AudioPlayerActivity.showToast(owner.activity, R.string.contentNull);
        } else {
            // Type 2 is the value the audio picker in AudioUPlaylistActionCallback passes to
            // setType, while the video path uses 1; the current music is not added here.
            UPlaylist ulist = MediaDao.getInstance().addPlaylist(owner.activity, result, 2);
            PlaylistNotifier.getInstance().notifyPlaylistCreated(ulist);
        }
    }

    @Override
    public void onNegative(String result) {

    }
}
