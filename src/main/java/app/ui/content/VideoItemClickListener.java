/*
 * Handles taps in the video list. With permission, a row tap stops current playback, loads a copy
 * of the adapter's items as the playlist and starts at the tapped position, then places the
 * floating player again. Without permission it shows the dialog with VideoPlayCheckCallback. The
 * music click opens the edit dialog for that item.
 */
package app.ui.content;

import java.util.ArrayList;

import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import app.ui.adapter.MusicItemClickListener;
import ui.permission.dialog.PermissionDialog;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * 视频点击
 *
 *
 */
public class VideoItemClickListener implements MusicItemClickListener<Video> {

    public final BaseVideoListActivity activity;
    public VideoItemClickListener(BaseVideoListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(Video item, int position) {
        try {
            PermissionDialog checker=new PermissionDialog();
            if(checker.hasPermission(activity)){
                //stop music
                PlayerBridge.getInstance().sendStopPlayback();
                // Listeners hear that playback stopped before the list is replaced. The playlist
                // is a copy, and position indexes that copy directly, so it must match the
                // adapter's item order.
                PlayerCallbackManager.getInstance().dispatchPlayingChanged(false);
                //set list
                DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(activity.adapter.getItems()));
                //play index
                DelegatingPlayerControl.getInstance().setIndex(position);
                //offset
                activity.updatePlayerOffset();
            }else{
                checker.showPermissionDialog(activity,new VideoPlayCheckCallback(this,checker));
            }
        } catch (Exception e) {
            // Any exception, such as one from a null adapter, is printed and dropped, and nothing
            // plays.
            e.printStackTrace();
        }
    }

    @Override
    public void onMusicClick(Video item, int position) {
        BaseVideoListActivity.editVideo(activity,item);
    }

}
