/*
 * Holds the views of a minimal row with just a cover image and a title, resolved once in the
 * constructor.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class SimpleItemHolder extends RecyclerView.ViewHolder {

    public LinearLayout rootView;

    public ImageView coverView;

    public TextView titleView;

    public SimpleItemHolder(View itemView) {
        super(itemView);
        // The root must be a LinearLayout. A missing id returns null, which leaves the field null
        // for binding code to handle.
        this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        this.coverView = (ImageView) itemView.findViewById(R.id.cover);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
    }

}
