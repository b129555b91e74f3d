/*
 * Acts on a choice from a video's action menu. Result 1 opens a playlist picker (type 1, system
 * playlists included) handled by PlaylistActionListener. Result 2 opens a download dialog for the
 * same video handled by DownloadActionListener. Other values do nothing. Dismissing the menu
 * places the floating player again.
 */
package app.ui.content;

import app.dialog.DismissCallback;
import app.dialog.DownloadDialog;
import app.dialog.PlaylistPickDialog;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * 菜单
 *
 *
 */
public class VideoActionMenuListener implements DismissCallback<Integer> {

    public final BaseVideoListActivity activity;
    public final Video video;

    public VideoActionMenuListener(BaseVideoListActivity activity,Video video){
        this.activity=activity;
        this.video=video;
    }

    @Override
    public void onDismiss() {
        //reset player offset
        activity.updatePlayerOffset();
    }

    @Override
    public void onPositive(Integer result) {
        // The Integer is unboxed for these comparisons, so result must not be null.
        if(result == 1){
            //add playlist
            PlaylistPickDialog playlistDialog=new PlaylistPickDialog(activity);
            playlistDialog.setType(1);
            playlistDialog.setIncludeSystem(true);
            playlistDialog.setListener(new PlaylistActionListener(this));
            playlistDialog.show();
        }else if(result == 2){
            //download
            DownloadDialog downloadDialog=new DownloadDialog(activity);
            downloadDialog.setVideo(video);
            downloadDialog.setUseOverlay(false);
            downloadDialog.setListener(new DownloadActionListener(this));
            downloadDialog.show();
        }
    }

    @Override
    public void onNegative(Integer result) {
        //ignored
    }
}
