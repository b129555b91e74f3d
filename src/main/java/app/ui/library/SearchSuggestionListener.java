package app.ui.library;

import app.ui.adapter.ItemClickListener;

public class SearchSuggestionListener implements ItemClickListener<String>
{
   public final SearchFragment fragment;

   public SearchSuggestionListener(SearchFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(String item, int position)
   {
      // Passing true also submits, so tapping a suggestion runs the search at once.
      SearchFragment.getSearchView(fragment).setQuery(item, true);
   }
}
