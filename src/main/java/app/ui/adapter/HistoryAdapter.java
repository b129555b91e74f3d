/*
 * Shows saved text entries, and each row's title is the string itself. Every row gets two
 * handlers. Tapping the title reports the text through onItemClick. Tapping the cover sends the
 * text through HistoryRemoveClick to onMusicClick, so the listener must also implement
 * MusicItemClickListener.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ui.holder.SimpleItemHolder;
import net.syvitro.downloader.free.music.R;

public class HistoryAdapter extends BaseListAdapter<String> {
    public HistoryAdapter(ArrayList<String> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SimpleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        SimpleItemHolder simpleItemHolder = (SimpleItemHolder) holder;
        // The string is both the displayed title and the value each handler reports, so duplicate
        // entries look alike to the listener except for their position.
        final String text = items.get(position);
        simpleItemHolder.titleView.setText(text);
        // The title handler keeps the bind-time position. The cover handler keeps the holder and
        // reads its position only when clicked.
        simpleItemHolder.titleView.setOnClickListener(new HistoryItemClick(this, text, position));
        simpleItemHolder.coverView.setOnClickListener(new HistoryRemoveClick(this, text, simpleItemHolder));
    }
}
