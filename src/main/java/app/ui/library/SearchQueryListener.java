/*
 * Drives the search box. Clearing the text cancels calls tagged "search" and resets the fragment
 * to page 1, with the result list hidden and its data emptied. Submitting a real query does the
 * same reset, adds the query to history and starts the search. Two fixed queries instead switch
 * the "_test_" preference on or off and search nothing.
 */
package app.ui.library;

import android.support.v7.widget.SearchView;
import android.view.View;

import app.common.PrefUtil;
import app.net.HttpClient;
import app.util.AppUtils;

public class SearchQueryListener implements SearchView.OnQueryTextListener
{
   public final SearchFragment fragment;

   public SearchQueryListener(SearchFragment fragment)
   {
      this.fragment = fragment;
   }

   // 输入框中字母发生改变
   @Override
   public boolean onQueryTextChange(String newText)
   {
      if (AppUtils.isEmpty(newText))
      {
         HttpClient.getInstance().cancelCalls("search");

         SearchFragment.setPage(fragment, 1);
         if (SearchFragment.getResultList(fragment) != null)
         {
            SearchFragment.getResultList(fragment).setVisibility(View.GONE);
         }
         if (SearchFragment.getAdapter(fragment) != null)
         {
            SearchFragment.getAdapter(fragment).setLoadState(2);
         }
         SearchFragment.getResults(fragment).clear();
      }
      // Returning false keeps the SearchView's default handling.
      return false;
   }

   // 确认键（回车键）被按下后调用的方法
   // 会把当前输入的字母作为一个参数传递
   @Override
   public boolean onQueryTextSubmit(String query)
   {
      if (AppUtils.isEmpty(query))
      {
         return false;
      }
      // These literals only set the flag; they are neither added to history nor searched.
      if (query.equals("_open_test_"))
      {
         PrefUtil.putValue(fragment.getContext(), "_test_", true);
         return false;
      }
      if (query.equals("_close_test_"))
      {
         PrefUtil.putValue(fragment.getContext(), "_test_", false);
         return false;
      }
      // A new query starts as a cleared field does: page 1, no earlier results.
      onQueryTextChange("");
      SearchFragment.getHistoryView(fragment).addHistory(query);
      SearchFragment.runSearch(fragment, query);
      return false;
   }
}
