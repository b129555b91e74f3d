/*
 * Shows a row of title tabs and highlights the one at selectedPosition. Taps are reported through
 * TitleClick. The selection changes only when setSelectedPosition is called, and that call redraws
 * all tabs.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.net.data.Bean;

public class TitleListAdapter extends BaseListAdapter<Bean> {

    /**
     * Starts at 0, so the first title is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public TitleListAdapter(ArrayList<Bean> data){
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_title_item, parent, false);
        return new TitleViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder viewHolder = (TitleViewHolder)holder;
        Bean bean = items.get(position);
        viewHolder.titleView.setText(bean.getName());
        // The selected state is set on every bind, both true and false, so a recycled holder keeps
        // no old highlight.
        viewHolder.titleView.setSelected(selectedPosition == position);
        // Only the title text view takes taps, not the whole row.
        viewHolder.titleView.setOnClickListener(new TitleClick(this, bean, position));
    }

    public void setSelectedPosition(int position) {
        // Stored before the redraw.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.title);
        }
    }
}
