/*
 * An abstract RecyclerView scroll listener; subclasses supply what onLoadMore does.
 */
package app.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down shows its last item: once while it stays
 * there, and again when the list has grown or has been scrolled away from its end.
 */
public abstract class ScrollStateListener extends RecyclerView.OnScrollListener {
    /**
     * The item count at the last request, or -1 while the end is not visible; it stops repeated
     * scroll events at the same end from asking twice.
     */
    private int askedAtCount = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // With 20 items, last visible position 19 counts as the end. A downward scroll there asks
        // once and stores 20, and further downward scrolls ask nothing until the count changes,
        // for example to 40.
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() < count - 1) {
            askedAtCount = -1;
        } else if (dy > 0 && count != askedAtCount) {
            askedAtCount = count;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
