/*
 * Handles clicks on a history row's title. It passes the text and the position saved at bind time
 * to onItemClick, but only when a listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class HistoryItemClick implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final String text;
    public final int position;

    public HistoryItemClick(HistoryAdapter adapter, String text, int position) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(text, position);
        }
    }
}
