/*
 * Holds the views of one music list row. Like the grid holder, it resolves every child view once
 * at construction and exposes it as a public field for the adapter to fill.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class MusicItemHolder extends RecyclerView.ViewHolder {

    public LinearLayout rootView;

    public ImageView coverView;

    /**
     * This extra image sits beside the cover; the grid holder has no such view.
     */
    public ImageView circleView;

    public TextView titleView;

    public TextView subtitleView;

    public ImageView playingView;

    public ImageView moreView;

    public MusicItemHolder(View itemView) {
        super(itemView);
        // The root must be a LinearLayout in this layout, or building the holder fails with
        // ClassCastException.
        this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        this.circleView = (ImageView) itemView.findViewById(R.id.circle);
        this.coverView = (ImageView) itemView.findViewById(R.id.cover);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        this.playingView = (ImageView) itemView.findViewById(R.id.playing);
        this.moreView = (ImageView) itemView.findViewById(R.id.more);
    }

}
