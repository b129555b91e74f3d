/*
 * Handles the answer of an action dialog for one local music item, held together with its
 * LocalMusicItemListener parent. Choosing index 1 chains into a PlaylistPickDialog, whose result
 * goes to a NestedPlaylistCallback built around this object. Every dismissal, whatever the choice,
 * calls the activity's static invokeUpdatePlayerOffset.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import app.dialog.DismissCallback;
import app.dialog.PlaylistPickDialog;

import net.syvitro.downloader.free.music.LocalMusicActivity;

public class LocalMusicActionCallback implements DismissCallback<Integer> {

    public final LocalMusicItemListener parent;
    public final Music music;

    public LocalMusicActionCallback(LocalMusicItemListener parent, Music music) {
        this.parent = parent;
        this.music = music;
    }

    /**
     * Any dismissal of the dialog refreshes the list.
     */
    @Override
    public void onDismiss() {
        LocalMusicActivity.invokeUpdatePlayerOffset(parent.activity);
    }

    /**
     * index is unboxed for comparison, so it must not be null. Only 1 opens the playlist picker; 0
     * and all other values do nothing.
     */
    @Override
    public void onPositive(Integer index) {
        if (index == 1) {
            PlaylistPickDialog dialog = new PlaylistPickDialog(parent.activity);
            dialog.setType(2);
            dialog.setIncludeSystem(true);
            // This callback is handed on, so the picker's handler can reach the music and the
            // parent's activity through it.
            dialog.setListener(new NestedPlaylistCallback(this));
            dialog.show();
        } else if (index == 0) {
        }
    }

    @Override
    public void onNegative(Integer integer) {

    }
}
