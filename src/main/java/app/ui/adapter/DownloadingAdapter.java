/*
 * Shows each download in the queue with its cover, titles, progress circle and start or pause
 * icon, reading live status and byte counts from FileDownloader on every bind. While attached it
 * listens to ProgressNotifier and redraws the whole list on each update or refresh. getSaveDir and
 * getFileName together rebuild the file path that the status lookup needs, and the icon taps go
 * through DownloadToggleClick.
 */
package app.ui.adapter;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.ArrayList;

import app.common.Logger;
import app.download.ProgressNotifier;
import app.util.AppUtils;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.views.CircleProgress;

/**
 * Download queue list that redraws on every ProgressNotifier update or refresh while attached.
 */
public class DownloadingAdapter extends BaseListAdapter<DownloadBean> implements ProgressNotifier.ProgressListener {

    public DownloadingAdapter(ArrayList<DownloadBean> data) {
        super(data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with removal on detach, so a detached adapter stops getting updates.
        ProgressNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Super runs clear() first, which empties the item list, and then this adapter stops
        // listening for progress.
        super.onDetachedFromRecyclerView(recyclerView);
        ProgressNotifier.getInstance().removeListener(this);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloading_item, parent, false);
        return new DownloadViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder)holder;
        DownloadBean bean = items.get(position);
        viewHolder.title.setText(bean.title);
        viewHolder.subtitle.setText(bean.author);
        ImageLoader.loadImageWithPlaceholder(viewHolder.cover.getContext(), bean.pic, viewHolder.cover, R.mipmap.ic_default_square);

        // The status lookup needs both the download id and the full target path, built as save
        // directory plus md5-based file name. Building it calls getSaveDir, which can create
        // directories during a bind.
        final byte s = FileDownloader.getImpl().getStatus(bean.id, getSaveDir(bean).getAbsolutePath()+File.separator+getFileName(bean));
        Logger.log("status-->"+s);
        // Positive statuses select the icon; negative ones and any other value, such as 0, clear it,
        // so a recycled holder keeps nothing of its previous row.
        switch (s){
            case FileDownloadStatus.pending:
            case FileDownloadStatus.started:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.progress:
            case FileDownloadStatus.blockComplete:
            case FileDownloadStatus.retry:
                viewHolder.stateIcon.setSelected(true);
                break;
            case FileDownloadStatus.error:
            case FileDownloadStatus.paused:
            case FileDownloadStatus.completed:
            default:
                viewHolder.stateIcon.setSelected(false);
                break;
        }

        // Byte counts are read by id on each bind, so every redraw from onUpdate shows fresh
        // numbers.
        long sofarBytes = FileDownloader.getImpl().getSoFar(bean.id);
        long totalBytes = FileDownloader.getImpl().getTotal(bean.id);
        Logger.log("sofar-->"+sofarBytes+" total-->"+totalBytes);
        // Byte counts are narrowed to int for the progress view.
        viewHolder.progressCircle.setMax((int)totalBytes);
        viewHolder.progressCircle.setProgress((int)sofarBytes);
        // The percentage is truncated, not rounded: 512 of 2048 bytes gives 0.25 × 100 = "25%",
        // and 2047 of 2048 gives 99.95, shown as "99%".
        viewHolder.progressText.setText((int)((sofarBytes*1.0f/totalBytes)*100)+"%");

        // A new toggle is made on each bind, so a recycled holder's icon acts on its current bean.
        viewHolder.stateIcon.setOnClickListener(new DownloadToggleClick(this, viewHolder, bean));

    }

    /**
     * Type 2 maps to the audio folder and type 1 to the video folder under external storage.
     * Missing folders are created on each call.
     */
    public final File getSaveDir(DownloadBean bean){
        File dir = null;
        if(bean.type == 2){
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "music/download/audio");
        }else if(bean.type == 1){
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "music/download/video");
        }

        if(!dir.exists()){
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * The name is the md5 of the title plus .m4a for type 2 or .mp4 for type 1. Two beans with the
     * same title and type resolve to the same file.
     */
    public final String getFileName(DownloadBean bean){
        String fileName = null;
        if(bean.type == 2){
            fileName = AppUtils.md5(bean.title)+".m4a";
        }else if(bean.type == 1){
            fileName = AppUtils.md5(bean.title)+".mp4";
        }
        return fileName;
    }

    /**
     * Each progress update redraws every row, not just the row that changed.
     */
    @Override
    public void onUpdate() {
        notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        notifyDataSetChanged();
    }


    /**
     * Inner (non-static) holder that looks up its child views once, so binds don't search the view
     * tree again.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView subtitle;
        public TextView progressText;
        public CircleProgress progressCircle;
        public ImageView stateIcon;
        public DownloadViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView)itemView.findViewById(R.id.cover);
            title = (TextView)itemView.findViewById(R.id.title);
            subtitle = (TextView)itemView.findViewById(R.id.subtitle);
            progressText = (TextView)itemView.findViewById(R.id.progress);
            progressCircle = (CircleProgress)itemView.findViewById(R.id.progressCircle);
            stateIcon = (ImageView)itemView.findViewById(R.id.downloadState);
        }
    }

}
