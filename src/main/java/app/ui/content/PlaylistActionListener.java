/*
 * Handles the playlist picker opened from a video's menu. Picking a playlist adds the menu's video
 * to it through MediaDao and sends a PlaylistNotifier event. The negative choice instead opens an
 * InputDialog so a new playlist can be named through PlaylistNameInputListener.
 */
package app.ui.content;

import app.dao.MediaDao;
import app.dialog.InputDialog;
import app.dialog.ResultCallback;
import app.playlist.events.PlaylistNotifier;

import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * 添加歌单菜单点击事件
 *
 *
 */
public class PlaylistActionListener implements ResultCallback<UPlaylist> {

    public final VideoActionMenuListener owner;

    public PlaylistActionListener(VideoActionMenuListener owner){
        this.owner=owner;
    }

    @Override
    public void onPositive(UPlaylist result) {
        // Any exception from the add or the notification, including a null playlist id, is printed
        // and dropped, so the user sees no error message.
        try {
            //add to
            MediaDao.getInstance().addVideoToSet(owner.activity,result.id,owner.video);
            // A target with id "_video_" sends notifyDefaultVideoChanged. Every other playlist sends
            // notifyPlaylistUpdated with itself.
            if(result.id.equals("_video_")){
                PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
            }else{
                PlaylistNotifier.getInstance().notifyPlaylistUpdated(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(UPlaylist result) {
        //add to new list
        InputDialog input=new InputDialog(owner.activity);
        input.setListener(new PlaylistNameInputListener(this));
        input.show();
    }
}
