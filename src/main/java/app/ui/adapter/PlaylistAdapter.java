/*
 * Lists user playlists with their item counts and covers. The data comes from MediaDao by playlist
 * id, and the DAO methods used depend on mediaType. Edit mode shows the delete and reorder
 * controls. Each bind sets new handlers for the row, the reorder control and the delete control,
 * and they report through the adapter's listener.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.ui.holder.QueueItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistAdapter extends BaseListAdapter<UPlaylist> {
    /**
     * This decides whether rows show the delete and order views. Change it through setEditMode so
     * every row is redrawn.
     */
    public boolean editMode = false;

    public PlaylistAdapter(ArrayList<UPlaylist> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new QueueItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uplaylist_item,
                parent, false));
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the delete and order views appear or hide
     * together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        QueueItemHolder queueItemHolder = (QueueItemHolder) holder;
        UPlaylist playlist = this.items.get(position);
        queueItemHolder.titleView.setText(playlist.title);
        // A mediaType of 1 reads the video-set count and cover, and a mediaType of 2 reads the
        // audio-set count and cover. For any other value, neither branch runs and the subtitle and
        // cover are not set here.
        if (playlist.mediaType == 1) {
            queueItemHolder.subtitleView.setText(String.format(queueItemHolder.subtitleView.getContext().getString(R.string.numSongs),
                    MediaDao.getInstance().countVideoSet(queueItemHolder.subtitleView.getContext(), playlist.id)));
            String coverPath = MediaDao.getInstance().getVideoSetPic(queueItemHolder.coverView.getContext(), playlist.id);
            ImageLoader.loadRoundedImage(queueItemHolder.coverView.getContext(), coverPath,
                    queueItemHolder.coverView, R.mipmap.ic_default_playlist);
        } else if (playlist.mediaType == 2) {
            // The count is formatted into the numSongs string resource. Both MediaDao calls run on
            // the main thread during bind.
            queueItemHolder.subtitleView.setText(String.format(queueItemHolder.subtitleView.getContext().getString(R.string.numSongs),
                    MediaDao.getInstance().countAudioSet(queueItemHolder.subtitleView.getContext(), playlist.id)));
            String coverPath = MediaDao.getInstance().getAudioSetPic(queueItemHolder.coverView.getContext(), playlist.id);
            ImageLoader.loadRoundedImage(queueItemHolder.coverView.getContext(), coverPath,
                    queueItemHolder.coverView, R.mipmap.ic_default_playlist);
        }

        // Both controls are set in each branch, so a recycled holder does not keep them from its
        // previous mode.
        if (this.editMode) {
            queueItemHolder.deleteView.setVisibility(View.VISIBLE);
            queueItemHolder.orderView.setVisibility(View.VISIBLE);
        } else {
            queueItemHolder.deleteView.setVisibility(View.GONE);
            queueItemHolder.orderView.setVisibility(View.GONE);
        }
        queueItemHolder.rootView.setOnClickListener(new PlaylistClick(this, playlist, position));
        // The order and delete handlers get the holder rather than a fixed position, while the row
        // click keeps the bind-time position.
        queueItemHolder.orderView.setOnClickListener(new PlaylistOrderClick(this, queueItemHolder));
        queueItemHolder.deleteView.setOnClickListener(new PlaylistDeleteClick(this, playlist, queueItemHolder));
    }
}
