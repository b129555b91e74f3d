/*
 * Receives the name typed for a new playlist. A name AppUtils.isEmpty accepts shows the
 * contentNull toast on the list activity; any other name is passed to MediaDao.addPlaylist with
 * the argument 1, and PlaylistNotifier announces the returned playlist. The activity is reached
 * through two owner links.
 */
package app.ui.content;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * 新建歌单输入回调
 *
 *
 */
public class PlaylistNameInputListener implements ResultCallback<String> {
    public final PlaylistActionListener owner;

    public PlaylistNameInputListener(PlaylistActionListener owner){
        this.owner=owner;
    }

    @Override
    public void onPositive(String result) {
        if(AppUtils.isEmpty(result)){
            owner.owner.activity.showToast(R.string.contentNull);
        }else{
            //add playlist
            UPlaylist playlist=MediaDao.getInstance().addPlaylist(owner.owner.activity,result,1);
            PlaylistNotifier.getInstance().notifyPlaylistCreated(playlist);
        }
    }

    @Override
    public void onNegative(String result) {
        //ignored
    }
}
