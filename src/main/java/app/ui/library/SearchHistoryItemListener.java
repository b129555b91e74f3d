/*
 * Tapping a search-history entry puts its text in the fragment's SearchView and submits it,
 * because setQuery with true also submits.
 */
package app.ui.library;

import app.ui.adapter.ItemClickListener;

public class SearchHistoryItemListener implements ItemClickListener<String>
{
   public final SearchFragment fragment;

   public SearchHistoryItemListener(SearchFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(String item, int position)
   {
      SearchFragment.getSearchView(fragment).setQuery(item, true);
   }
}
