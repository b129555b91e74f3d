/*
 * View click listener created with, and holding, one SearchFragment.
 */
package app.ui.library;

import android.view.View;

/** SearchFragment 点击事件处理 */
public class SearchClickListener implements View.OnClickListener
{
	public final SearchFragment fragment;

	public SearchClickListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
	}
}
