/*
 * Receives the music action dialog's result for one track. Choice 1 opens a playlist picker that
 * includes system lists and sends the pick to PlaylistActionCallback. Dismissing the dialog
 * recomputes the fragment's player offset.
 */
package app.ui.library;

import com.android.common.player.bean.Music;
import app.dialog.DismissCallback;
import app.dialog.PlaylistPickDialog;

public class MusicMenuCallback implements DismissCallback<Integer>
{
    public final MusicItemListener listener;
    public final Music              music;
    
    public MusicMenuCallback(MusicItemListener listener, Music music)
    {
        this.listener = listener;
        this.music = music;
    }
    
    @Override
    public void onDismiss()
    {
        MusicListFragment.updatePlayerOffset(listener.fragment);
    }
    
    @Override
    public void onNegative(Integer object) { }
    
    @Override
    public void onPositive(Integer object)
    {
        // object is the chosen menu number; any value other than 1 changes nothing here.
        switch (object) {
        case 1:
            PlaylistPickDialog pickDialog = new PlaylistPickDialog(listener.fragment.getActivity());
            // Type 2 matches the type that RecentMusicPlaylistNameCallback gives to addPlaylist.
            pickDialog.setType(2);
            pickDialog.setIncludeSystem(true);
            pickDialog.setListener(new PlaylistActionCallback(this));
            pickDialog.show();
            break;
        case 2:
            break;
        case 3:
            break;
        }
    }
}
