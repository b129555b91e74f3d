/*
 * Creates a playlist from the name typed after asking for a new playlist for a track in the audio
 * playlist screen: MediaDao stores it with type 2 and PlaylistNotifier announces it. The activity
 * sits three owners up, behind AudioUPlaylistCallback, AudioUPlaylistActionCallback and the item
 * listener.
 */
package app.ui.callbacks;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.AudioUPlaylistActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class AudioUPlaylistNameCallback implements ResultCallback<String> {
    public final AudioUPlaylistCallback owner;

    public AudioUPlaylistNameCallback(AudioUPlaylistCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String result) {
        // Empty input adds no playlist; R.string.contentNull is shown as a toast instead.
        if (AppUtils.isEmpty(result)) {
            AudioUPlaylistActivity.showToast(owner.owner.owner.activity, R.string.contentNull);
        } else {
            // Only the playlist is created; the track is not added to it here.
            UPlaylist upl = MediaDao.getInstance().addPlaylist(owner.owner.owner.activity, result, 2);
            PlaylistNotifier.getInstance().notifyPlaylistCreated(upl);
        }
    }

    @Override
    public void onNegative(String result) {

    }
}
