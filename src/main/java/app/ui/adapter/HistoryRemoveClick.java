package app.ui.adapter;

import android.view.View;

import app.ui.holder.SimpleItemHolder;

/**
 * Click on a history entry's cover view. It passes the text and its position at click time to
 * onMusicClick. The listener must implement MusicItemClickListener.
 */
public class HistoryRemoveClick implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final String text;
    public final SimpleItemHolder holder;

    public HistoryRemoveClick(HistoryAdapter adapter, String text, SimpleItemHolder holder) {
        this.adapter = adapter;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            ((MusicItemClickListener) adapter.listener).onMusicClick(text, holder.getAdapterPosition());
        }
    }

}
