/*
 * Lists playlists so the user can pick one, and highlights the selected one. bindItem replaces the
 * parent's version completely. It repeats the title, count and cover logic, puts fixed titles on
 * the two built-in ids, and hides the order view. It ignores edit mode and sets only the row click
 * handler.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.ui.holder.QueueItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class SelectablePlaylistAdapter extends PlaylistAdapter {
    /**
     * Compared by id on each bind, so a different object with the same id still counts as
     * selected. Null means no row is highlighted.
     */
    public UPlaylist selectedPlaylist = null;

    public SelectablePlaylistAdapter(ArrayList<UPlaylist> list, UPlaylist selectedPlaylist) {
        super(list);
        this.selectedPlaylist = selectedPlaylist;
    }

    /**
     * Redraws every row so the old highlight is removed and the new one is shown.
     */
    public void setSelectedPlaylist(UPlaylist selectedPlaylist) {
        this.selectedPlaylist = selectedPlaylist;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        QueueItemHolder itemHolder = (QueueItemHolder) holder;
        UPlaylist playlist = this.items.get(position);
        itemHolder.titleView.setText(playlist.title);
        if (playlist.mediaType == 1) {
            itemHolder.subtitleView.setText(String.format(itemHolder.subtitleView.getContext().getString(R.string.numSongs),
                    MediaDao.getInstance().countVideoSet(itemHolder.subtitleView.getContext(), playlist.id)));
            String coverPath = MediaDao.getInstance().getVideoSetPic(itemHolder.coverView.getContext(), playlist.id);
            ImageLoader.loadRoundedImage(itemHolder.coverView.getContext(), coverPath,
                    itemHolder.coverView, R.mipmap.ic_default_playlist);
        } else if (playlist.mediaType == 2) {
            itemHolder.subtitleView.setText(String.format(itemHolder.subtitleView.getContext().getString(R.string.numSongs),
                    MediaDao.getInstance().countAudioSet(itemHolder.subtitleView.getContext(), playlist.id)));
            String coverPath = MediaDao.getInstance().getAudioSetPic(itemHolder.coverView.getContext(), playlist.id);
            ImageLoader.loadRoundedImage(itemHolder.coverView.getContext(), coverPath,
                    itemHolder.coverView, R.mipmap.ic_default_playlist);
        }

        // Each playlist's id must be non-null here. The two built-in ids replace the stored title
        // with a localized name.
        if (playlist.id.equals("_audio_")) {
            itemHolder.titleView.setText(R.string.defaultAudio);
        } else if (playlist.id.equals("_video_")) {
            itemHolder.titleView.setText(R.string.defaultVideo);
        }

        // The highlight is a fixed color parsed from a string. Other rows are reset to
        // transparent, so a recycled holder does not keep the highlight.
        if (this.selectedPlaylist != null && this.selectedPlaylist.id.equals(playlist.id)) {
            itemHolder.rootView.setBackgroundColor(Color.parseColor("#2F59D597"));
        } else {
            itemHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The delete view is not set in this bind, so its visibility comes from the layout or from
        // an earlier bind.
        itemHolder.orderView.setVisibility(View.GONE);
        itemHolder.rootView.setOnClickListener(new SelectablePlaylistClick(this, playlist, position));
    }
}
