/*
 * Handles the choice made in the MusicActionDialog for one track in the audio playlist screen.
 * Choice 1 opens a PlaylistPickDialog for audio playlists, system ones included, and its answer
 * goes to AudioUPlaylistCallback; any other choice has no visible effect. Dismissal asks the
 * activity to update its player offset.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import app.dialog.DismissCallback;
import app.dialog.PlaylistPickDialog;

import net.syvitro.downloader.free.music.AudioUPlaylistActivity;

public class AudioUPlaylistActionCallback implements DismissCallback<Integer> {
    public final Music music;
    public final AudioUPlaylistItemListener owner;

    public AudioUPlaylistActionCallback(AudioUPlaylistItemListener owner, Music music) {
        this.owner = owner;
        this.music = music;
    }

    @Override
    public void onDismiss() {
        AudioUPlaylistActivity.invokeUpdatePlayerOffset(owner.activity);
    }

    @Override
    public void onNegative(Integer result) {

    }

    @Override
    public void onPositive(Integer result) {
        if (result == 1) {
            PlaylistPickDialog dialog = new PlaylistPickDialog(owner.activity);
            dialog.setType(2);
            dialog.setIncludeSystem(true);
            dialog.setListener(new AudioUPlaylistCallback(this));
            dialog.show();
        } else {
            result.intValue();
        }
    }
}
