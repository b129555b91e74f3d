/*
 * Base RecyclerView adapter that holds a list of items and an optional click listener, and passes
 * holder creation and binding to the subclass methods createItemHolder and bindItem. Detaching
 * from a RecyclerView runs clear(), which drops the listener and empties the list in place.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<T> items = null;
    public ItemClickListener listener = null;

    /**
     * Keeps the caller's list object, so clear() later empties that same list for any other code
     * that holds it.
     */
    public BaseListAdapter(ArrayList<T> mList){
        items = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (items == null) ? 0: items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference and redraws every row. The old list is left as it was.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems(){
        return items;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Runs after super so the adapter is fully detached before the listener and items are
        // dropped.
        clear();
    }

    /**
     * Calls items.clear() on the list object, not a reassignment, so the list stays non-null but
     * empty and the item count becomes 0.
     */
    public void clear() {
        listener = null;
        if(items != null) {
            items.clear();
        }
    }
}
