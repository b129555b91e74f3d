/*
 * Shows videos in a grid of common_item cells on a load-more list. It marks the cell whose id
 * matches the video the player reports. While attached to a RecyclerView, it is registered with
 * PlayerCallbackManager, and only onVideoChanged changes its state. Each bind sets handlers that
 * report row and more-button clicks to the adapter's listener.
 */
package app.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallback;
import app.player.control.PlayerCallbackManager;
import app.ui.holder.GridItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

public class VideoAdapter extends LoadMoreAdapter<Video> implements PlayerCallback {
    /**
     * The video the player last reported through onVideoChanged. Cells compare ids against it, so
     * its id must not be null. Null means no cell is marked.
     */
    public Video playingVideo = null;

    public VideoAdapter(ArrayList<Video> list) {
        super(list);
    }


    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new GridItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item,
                parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering on attach means the adapter gets video changes only while it has a view.
        // After registering, it calls onPause on the shared DelegatingPlayerControl.
        PlayerCallbackManager.getInstance().addCallback(this);
        DelegatingPlayerControl.getInstance().onPause();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the callback on detach keeps the manager from updating a list that is no longer
        // shown.
        PlayerCallbackManager.getInstance().removeCallback(this);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        GridItemHolder itemHolder = (GridItemHolder) holder;
        Video video = this.items.get(position);
        itemHolder.titleView.setText(video.title);
        itemHolder.subtitleView.setText(video.artist);
        ImageLoader.loadImageWithPlaceholder(itemHolder.coverView.getContext(), video.pic,
                itemHolder.coverView, R.mipmap.ic_default_square);
        // The title, subtitle, indicator and animation are set in both branches, because recycled
        // cells would otherwise keep the playing state from another video.
        if (this.playingVideo != null && this.playingVideo.id.equals(video.id)) {
            itemHolder.titleView.setSelected(true);
            itemHolder.subtitleView.setSelected(true);
            itemHolder.playingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable)  itemHolder.playingView.getDrawable()).start();
        } else {
            itemHolder.titleView.setSelected(false);
            itemHolder.subtitleView.setSelected(false);
            itemHolder.playingView.setVisibility(View.GONE);
            ((AnimationDrawable) itemHolder.playingView.getDrawable()).stop();
        }

        // Both handlers keep the position from this bind, not the one at click time.
        itemHolder.rootView.setOnClickListener(new VideoItemClick(this, video, position));
        itemHolder.moreView.setOnClickListener(new VideoMoreClick(this, video, position));
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onVideoChanged(Video video) {
        this.playingVideo = video;
        // A null video leaves no row playing, so the rows are redrawn for it too.
        notifyDataSetChanged();
    }

    /**
     * Only the current video affects the cells, so play state, progress, duration and mode
     * callbacks are ignored.
     */
    @Override
    public void onPlayStateChanged(boolean playing) {

    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public void onDurationChanged(long duration) {

    }

    @Override
    public void onPlayModeChanged(String mode) {

    }
}
