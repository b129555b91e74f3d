/*
 * Handles clicks on rows of the recent-music list. A row click sends the adapter's whole item list
 * to PlayerBridge as the playlist, followed by the tapped index. The menu click opens a
 * MusicActionDialog with download hidden, and its choices go to MusicMenuCallback.
 */
package app.ui.library;

import com.android.common.player.bean.Music;
import app.dialog.MusicActionDialog;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.ui.adapter.MusicItemClickListener;

public class MusicItemListener implements MusicItemClickListener<Music>
{
    public final MusicListFragment fragment;
    
    public MusicItemListener(MusicListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(Music item, int position)
    {
        // The delegating player control is destroyed before the bridge receives the new playlist
        // and index.
        DelegatingPlayerControl.getInstance().destroy();
        PlayerBridge.getInstance().sendPlaylist(MusicListFragment.getAdapter(fragment).getItems());
        PlayerBridge.getInstance().sendIndex(position);
    }
    
    @Override
    public void onMusicClick(Music item, int position)
    {
        MusicActionDialog dialog = new MusicActionDialog(fragment.getActivity());
        dialog.setItem(item);
        dialog.setDownloadVisible(false);
        dialog.setListener(new MusicMenuCallback(this, item));
        dialog.show();
    }
}
