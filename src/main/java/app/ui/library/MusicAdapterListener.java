/*
 * Handles taps on rows of the audio list adapter. A row tap destroys the delegating player control
 * and sends the adapter's whole item list, plus the tapped position, to PlayerBridge. The other
 * tap target opens a MusicActionDialog whose result goes to MusicActionCallback.
 */
package app.ui.library;

import com.android.common.player.bean.Music;

import app.dialog.MusicActionDialog;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.ui.adapter.MusicItemClickListener;

public class MusicAdapterListener implements MusicItemClickListener<Music> {

    public final AudioListFragment owner;

    public MusicAdapterListener(AudioListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Music data, int position) {
        // Order: the delegating control is destroyed first, then the playlist is sent, then the
        // index, which refers to a position in the list just sent.
        DelegatingPlayerControl.getInstance().destroy();

        PlayerBridge.getInstance().sendPlaylist(AudioListFragment.getAdapter(owner).getItems());
        PlayerBridge.getInstance().sendIndex(position);
    }

    @Override
    public void onMusicClick(Music data, int position) {
        MusicActionDialog dialog = new MusicActionDialog(owner.getActivity());
        dialog.setItem(data);
        dialog.setUseOverlay(false);

        dialog.setListener(new MusicActionCallback(this, data));
        dialog.show();
    }

}
