/*
 * Wraps a row whose only bound view is a single TextView, found by its id inside the item and cast
 * at construction.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class RootViewHolder extends RecyclerView.ViewHolder {

    public TextView rootView;

    public RootViewHolder(View itemView) {
        super(itemView);
        this.rootView = (TextView) itemView.findViewById(R.id.rootView);
    }

}
