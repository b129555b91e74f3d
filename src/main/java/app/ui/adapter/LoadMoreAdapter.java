/*
 * Adds one footer row after the real items, used to show a loading indicator. The footer's
 * visibility follows loadState, and real rows are passed to the subclass method bindItemHolder.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ui.holder.RootViewHolder;
import net.syvitro.downloader.free.music.R;

public abstract class LoadMoreAdapter<T> extends BaseListAdapter<T> {

    public final int viewTypeItem = 1;
    public final int viewTypeLoadMore = 2;

    /**
     * Footer state: 1 shows the footer, and 2 or 3 hide it. Starting at 2 keeps the footer hidden
     * until setLoadState is called.
     */
    public int loadState = 2;

    public LoadMoreAdapter(ArrayList<T> datas){
        super(datas);
    }

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);
    public abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the base adapter's creation step so the footer type gets its own layout. Only
        // viewTypeItem reaches createItemHolder.
        if(viewType == viewTypeLoadMore) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_view, parent, false);
            return new RootViewHolder(itemView);
        }else if(viewType == viewTypeItem) {
            return createItemHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The holder type, not the position, picks the footer path, so a subclass must not return
        // RootViewHolder for normal items.
        if(holder instanceof RootViewHolder){
            RootViewHolder viewHolder = (RootViewHolder)holder;
            switch (loadState) {
                case 1:
                    viewHolder.rootView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.rootView.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.rootView.setVisibility(View.GONE);
                    break;
            }
        }else{
            bindItemHolder(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. An empty list gives 1 (footer only), and a null list gives
        // 0, so no footer.
        return (items == null) ? 0:items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 items the count is 4, so position 3 is the
        // footer and positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return viewTypeLoadMore;
        }
        return viewTypeItem;
    }

    /**
     * Redraws only the footer row, at index count − 1, not the whole list.
     */
    public void setLoadState(int state) {
        loadState = state;
        notifyItemChanged(getItemCount() - 1);
    }
}
