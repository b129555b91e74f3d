/*
 * Action sheet for one Video item. initData checks whether the item is in the default _video_ set
 * and marks the collect button. onCollect adds or removes it through MediaDao and then tells
 * playlist observers. Add-to-playlist and download go to the listener as codes 1 and 2, and share
 * goes to AppUtils.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import net.syvitro.downloader.free.music.bean.Video;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

public class VideoActionDialog extends MediaActionDialog<Video> {
    public boolean collected=false;

    public VideoActionDialog(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // Reads item.id, so setItem must be called before the dialog initializes its data.
        collected= MediaDao.getInstance().hasVideoInSet(getContext(), "_video_", item.id);
        collectView.setSelected(collected);
    }

    @Override
    public void onAddToPlaylist() {
        if (listener!=null)
            listener.onPositive(1);
    }

    @Override
    public void onCollect() {

        if (collected){
            // deleteVideoSetItem takes the item id first and the set id second, the reverse of
            // addVideoToSet's argument order.
            MediaDao.getInstance().deleteVideoSetItem(getContext(), item.id,"_video_");
        }else{
            MediaDao.getInstance().addVideoToSet(getContext(), "_video_", item);
        }

        // Observers of the default video list are notified for both an add and a removal.
        PlaylistNotifier.getInstance().notifyDefaultVideoChanged();
    }

    @Override
    public void onDownload() {
        if (listener!=null)
            listener.onPositive(2);
    }

    @Override
    public void initDownloadView() {
        // The download button shows only when downloads are enabled and downloadVisible is true.
        if (AppSettings.getInstance().isDownloadEnabled()){
            // For example, with downloads enabled and downloadVisible false, the button is GONE.
            downloadView.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
        }else{
            downloadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShare() {
        AppUtils.shareVideo(item);
    }

    public MediaActionDialog setItem(Video item) {
        this.item = item;
        return this;
    }
}
