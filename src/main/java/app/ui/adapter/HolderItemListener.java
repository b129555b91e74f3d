package app.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Adds the delete and order button callbacks on top of item clicks.
 */
public interface HolderItemListener<T> extends ItemClickListener<T> {

    void onDeleteClick(T data, int position);

    void onOrderClick(RecyclerView.ViewHolder holder);

}
