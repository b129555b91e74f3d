package app.search.panel;

import app.ui.adapter.MusicItemClickListener;

import net.syvitro.downloader.free.music.views.search.History;

/**
 * Relays a tap on an entry's title to the History's listener; a tap on its cover removes the entry
 * straight from the History's adapter.
 */
public class HistoryChangeHandler implements MusicItemClickListener<String> {
    public final History history;

    public HistoryChangeHandler(History history) {
        this.history = history;
    }

    @Override
    public void onItemClick(String data, int index) {
        // With no listener set on the History, the tap is silently dropped.
        if (History.getListener(history) != null) {
            History.getListener(history).onItemClick(data, index);
        }
    }

    @Override
    public void onMusicClick(String data, int index) {
        // Removes by value, not by index; the index only goes into the adapter's removal notice.
        History.getAdapter(history).getItems().remove(data);
        History.getAdapter(history).notifyItemRemoved(index);
    }
}
