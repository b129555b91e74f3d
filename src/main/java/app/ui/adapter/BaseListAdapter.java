package app.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Holds items by reference, not a copy, so clear() empties the caller's own list.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.a_2<RecyclerView.w> {

    /**
     * Null is allowed and counts as zero rows.
     */
    public ArrayList<T> items = null;
    public ItemClickListener listener = null;

    public BaseListAdapter(ArrayList<T> mList){
        items = mList;
    }

    @Override
    public int b() {
        return (items == null) ? 0: items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        d();
    }

    public ArrayList<T> getItems(){
        return items;
    }

    @Override
    public void b(RecyclerView recyclerView) {
        super.b(recyclerView);
        // Detaching drops the listener and empties items.
        clear();
    }

    public void clear() {
        listener = null;
        if(items != null) {
            items.clear();
        }
    }
}
