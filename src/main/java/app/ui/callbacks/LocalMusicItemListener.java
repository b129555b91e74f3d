/*
 * Handles taps in the local music list, based on the adapter's edit mode. In edit mode a tap
 * toggles the song in the adapter's selected set and keeps the select-all control's text and
 * selected state in step. Otherwise the whole item list goes to PlayerBridge, followed by the
 * tapped position as the index. A click on a song's own action opens MusicActionDialog, and its
 * result goes to LocalMusicActionCallback.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import app.dialog.MusicActionDialog;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.ui.adapter.MusicItemClickListener;

import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.R;

public class LocalMusicItemListener implements MusicItemClickListener<Music> {

    public final LocalMusicActivity activity;

    public LocalMusicItemListener(LocalMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Music music, int position) {
        // In edit mode, taps change the selection instead of starting playback.
        if (LocalMusicActivity.getAdapter(activity).getEditMode()) {
            if (LocalMusicActivity.getAdapter(activity).getSelectedMusics().contains(music)) {
                LocalMusicActivity.getAdapter(activity).getSelectedMusics().remove(music);
                // Once any song is removed, not every song is selected, so the control goes back
                // to selectAll.
                LocalMusicActivity.getSelectState(activity).setText(R.string.selectAll);
                LocalMusicActivity.getSelectState(activity).setSelected(false);
            } else {
                LocalMusicActivity.getAdapter(activity).getSelectedMusics().add(music);
                // The control switches only when the selected count equals the item count: for
                // example, 10 of 10 after this add switches it, while 9 of 10 leaves it as it was.
                if (LocalMusicActivity.getAdapter(activity).getSelectedMusics().size() == LocalMusicActivity.getAdapter(activity).getItems().size()) {
                    LocalMusicActivity.getSelectState(activity).setText(R.string.notSelectAll);
                    LocalMusicActivity.getSelectState(activity).setSelected(true);
                }
            }
            // The list is refreshed after either branch has changed the selected set.
            LocalMusicActivity.getAdapter(activity).notifyDataSetChanged();
        } else {
            // The delegating control is destroyed first. The list is sent before the index, so the
            // position refers to that list.
            DelegatingPlayerControl.getInstance().destroy();
            PlayerBridge.getInstance().sendPlaylist(LocalMusicActivity.getAdapter(activity).getItems());
            PlayerBridge.getInstance().sendIndex(position);
        }
    }

    @Override
    public void onMusicClick(Music music, int position) {
        MusicActionDialog dialog = new MusicActionDialog(activity);
        dialog.setItem(music);
        // Collecting is hidden, and the result goes to LocalMusicActionCallback for this song.
        dialog.setCollectVisible(false);
        dialog.setListener(new LocalMusicActionCallback(this, music));
        dialog.show();
    }

}
