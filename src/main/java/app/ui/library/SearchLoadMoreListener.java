/*
 * Ties ScrollStateListener's end-of-list trigger to SearchFragment paging. ScrollStateListener
 * calls onLoadMore at most once per item count while the end stays visible, so a search that adds
 * no rows is not repeated until the list is scrolled away and back.
 */
package app.ui.library;

import app.widget.ScrollStateListener;

public class SearchLoadMoreListener extends ScrollStateListener
{
    public final SearchFragment fragment;
    
    public SearchLoadMoreListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadMore()
    {
        try {
            // Sets loading and load state 1 before searching again with the current query text.
            // Failures are only printed.
            SearchFragment.setLoading(fragment, true);
            SearchFragment.getAdapter(fragment).setLoadState(1);
            SearchFragment.runSearch(fragment, SearchFragment.getSearchView(fragment).getQuery().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
