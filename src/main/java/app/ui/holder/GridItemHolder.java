/*
 * Holds the views of one grid cell for a RecyclerView. Each child is looked up by its layout id
 * once in the constructor, so binding code reaches it through public fields without repeated
 * searches.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class GridItemHolder extends RecyclerView.ViewHolder {

    public FrameLayout rootView;

    public ImageView coverView;

    public TextView titleView;

    public TextView subtitleView;

    public ImageView playingView;

    public ImageView moreView;

    public GridItemHolder(View itemView) {
        super(itemView);
        // Each cast assumes the layout's view type. A child with that id but another type throws
        // ClassCastException, and a missing id leaves the field null.
        this.rootView = (FrameLayout) itemView.findViewById(R.id.rootView);
        this.coverView = (ImageView) itemView.findViewById(R.id.cover);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        this.playingView = (ImageView) itemView.findViewById(R.id.playing);
        this.moreView = (ImageView) itemView.findViewById(R.id.more);
    }

}
