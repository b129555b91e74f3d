/*
 * Row callbacks for MusicListDialog: a plain row click forwards the position to PlayerBridge, and
 * the row's other click sends a remove for the track and drops it from the dialog's adapter.
 */
package app.dialog;

import com.android.common.player.bean.Music;

import app.player.bridge.PlayerBridge;
import app.ui.adapter.MusicItemClickListener;

public class MusicListItemListener implements MusicItemClickListener<Music> {
    public final MusicListDialog dialog;

    public MusicListItemListener(MusicListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(Music item, int pos) {
        // A row click sends only the position to the player bridge, so pos must match the player's
        // list.
        PlayerBridge.getInstance().sendIndex(pos);
    }

    @Override
    public void onMusicClick(Music item, int pos) {
        // Sends the item to the player, then removes it from the list. Removal is by object but
        // notification is by pos, so the two must match. Any failure is printed and ignored.
        try {
            PlayerBridge.getInstance().sendRemove(item);

            // If sendRemove throws, the row stays in the list, because the exception skips the
            // removal.
            dialog.adapter.getItems().remove(item);
            dialog.adapter.notifyItemRemoved(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
