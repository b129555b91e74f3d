/*
 * Holds the views of one row in the play queue: cover, title, subtitle, a delete image and an
 * order image. Each is found once by id when the holder is created.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class QueueItemHolder extends RecyclerView.ViewHolder {

    public LinearLayout rootView;

    public ImageView deleteView;

    public ImageView coverView;

    public TextView titleView;

    public TextView subtitleView;

    public ImageView orderView;

    public QueueItemHolder(View itemView) {
        super(itemView);
        // These ids repeat those of the other holders, but findViewById only searches this item's
        // own view tree, so the shared ids do not clash.
        this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        this.deleteView = (ImageView) itemView.findViewById(R.id.delete);
        this.coverView = (ImageView) itemView.findViewById(R.id.cover);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        this.orderView = (ImageView) itemView.findViewById(R.id.order);
    }

}
