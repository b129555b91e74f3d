/*
 * Action sheet for one Music item. initData checks whether the item is in the default _audio_ set
 * and marks the collect button. onCollect adds or removes it through MediaDao and then tells
 * playlist observers. Add-to-playlist and download go to the listener as codes 1 and 2, and share
 * goes to AppUtils.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.android.common.player.bean.Music;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.playlist.events.PlaylistNotifier;
import app.util.AppUtils;

public class MusicActionDialog extends MediaActionDialog<Music> {
    public boolean collected=false;

    public MusicActionDialog(Context context) {
        super(context);
    }

    @Override
    public void initData(){
        // Reads item.id, so setItem must be called before the dialog initializes its data.
        collected= MediaDao.getInstance().hasMusicInSet(getContext(), "_audio_", item.id);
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
           // deleteAudioSetItem takes the item id first and the set id second, the reverse of
           // addMusicToSet's argument order.
           MediaDao.getInstance().deleteAudioSetItem(getContext(), item.id,"_audio_");
         }else{
           MediaDao.getInstance().addMusicToSet(getContext(), "_audio_", item);
         }

         // Observers of the default audio list are notified for both an add and a removal.
         PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
    }

    @Override
    public void onDownload() {
        if (listener!=null)
            listener.onPositive(2);
    }

    @Override
    public void onShare() {
        AppUtils.shareMusic(item);
    }

    public MediaActionDialog setItem(Music item) {
        this.item = item;
        return this;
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
}
