/*
 * Start and pause toggle for one download row. The state icon's selected flag stands for
 * "downloading": a tap on a selected icon pauses the download by id, and a tap on an unselected
 * one starts DownloadService with the bean.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.download.DownloadService;

public class DownloadToggleClick implements View.OnClickListener {

    public final DownloadingAdapter adapter;
    public final DownloadingAdapter.DownloadViewHolder holder;
    public final DownloadBean bean;

    public DownloadToggleClick(DownloadingAdapter adapter, DownloadingAdapter.DownloadViewHolder holder, DownloadBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The icon flips as soon as it is tapped. The next bind sets it again from the
        // downloader's status.
        if(holder.stateIcon.isSelected()){
            FileDownloader.getImpl().pause(bean.id);
            holder.stateIcon.setSelected(false);
        }else{
            Intent intent = new Intent(holder.stateIcon.getContext(), DownloadService.class);
            // The whole bean goes under the "data" key. DownloadBean must therefore be a type that
            // Intent extras accept.
            intent.putExtra("data", bean);
            holder.stateIcon.getContext().startService(intent);
            holder.stateIcon.setSelected(true);
        }
    }

}
