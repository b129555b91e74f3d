/*
 * Handles the second step of adding one track to a playlist. A picked playlist receives the track
 * through MediaDao. The negative button opens an InputDialog whose text goes to
 * RecentMusicPlaylistNameCallback.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.UPlaylist;
import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

public class PlaylistActionCallback implements ResultCallback<UPlaylist>
{
    public final MusicMenuCallback owner;
    
    public PlaylistActionCallback(MusicMenuCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onNegative(UPlaylist object)
    {
        InputDialog inputDialog = new InputDialog(owner.listener.fragment.getActivity());
        inputDialog.setListener(new RecentMusicPlaylistNameCallback(this));
        inputDialog.show();
    }
    
    @Override
    public void onPositive(UPlaylist object)
    {
        try {
            MediaDao.getInstance().addMusicToSet(owner.listener.fragment.getContext(), object.id, owner.music);
            // The "_audio_" id sends its own default-audio signal; any other playlist is announced
            // as updated using the picked object. Exceptions are printed and the pick is dropped.
            if (object.id.equals("_audio_")) {
                PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
            } else {
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
