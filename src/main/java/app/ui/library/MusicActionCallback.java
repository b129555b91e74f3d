/*
 * Receives the result of the action dialog shown for one song in the audio list. Choice 1 opens a
 * playlist picker, and the pick goes to PlaylistItemCallback together with this song. Closing the
 * dialog recomputes the fragment's player offset.
 */
package app.ui.library;

import com.android.common.player.bean.Music;

import app.dialog.DismissCallback;
import app.dialog.PlaylistPickDialog;

public class MusicActionCallback implements DismissCallback<Integer> {

    public final MusicAdapterListener owner;

    /**
     * The song the action dialog was opened for; PlaylistItemCallback reads it when adding to a
     * playlist.
     */
    public final Music music;

    public MusicActionCallback(MusicAdapterListener owner, Music music) {
        this.owner = owner;
        this.music = music;
    }

    @Override
    public void onDismiss() {
        AudioListFragment.updatePlayerOffset(owner.owner);
    }

    @Override
    public void onPositive(Integer data) {
        // Only choice 1 has an action; other values fall through.
        if (data == 1) { // add to playlist.
            PlaylistPickDialog dialog = new PlaylistPickDialog(owner.owner.getActivity());
            // Type 2 is the same value PlaylistNameCallback passes when it creates a playlist from
            // this flow.
            dialog.setType(2);
            dialog.setIncludeSystem(true);

            dialog.setListener(new PlaylistItemCallback(this));

            dialog.show();
        }
    }

    @Override
    public void onNegative(Integer data) {

    }
}
