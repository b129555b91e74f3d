/*
 * Handles taps in the audio playlist screen's list. Tapping an item plays the whole adapter list
 * from that position through PlayerBridge. The music button instead opens a MusicActionDialog
 * whose choice goes to AudioUPlaylistActionCallback, which keeps this listener as owner.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import app.dialog.MusicActionDialog;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.ui.adapter.MusicItemClickListener;

import net.syvitro.downloader.free.music.AudioUPlaylistActivity;

public class AudioUPlaylistItemListener implements MusicItemClickListener<Music> {
    public final AudioUPlaylistActivity activity;

    public AudioUPlaylistItemListener(AudioUPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Music music, int position) {
        // The current player control is destroyed first, and the playlist is sent before the
        // index; position is an index into the items just sent.
        DelegatingPlayerControl.getInstance().destroy();
        PlayerBridge.getInstance().sendPlaylist(AudioUPlaylistActivity.getAdapter(activity).getItems());
        PlayerBridge.getInstance().sendIndex(position);
    }

    @Override
    public void onMusicClick(Music music, int position) {
        MusicActionDialog dialog = new MusicActionDialog(activity);
        dialog.setItem(music);
        dialog.setUseOverlay(false);
        dialog.setListener(new AudioUPlaylistActionCallback(this, music));
        dialog.show();
    }
}
