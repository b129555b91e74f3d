package app.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Adds per-bind and holder-attach callbacks on top of item clicks.
 */
public interface HolderItemListener<T> extends ItemClickListener<T> {

    void onItemBound(T data, int position);

    void onHolderAttached(RecyclerView.ViewHolder holder);

}
