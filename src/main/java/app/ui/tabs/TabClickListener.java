/*
 * Switches the ViewPager to the page whose index equals the tapped tab's position among the tab
 * layout's children, so child order must match page order. Errors are printed.
 */
package app.ui.tabs;

import android.view.View;

import net.syvitro.downloader.free.music.views.tabs.CustomTabLayout;

public class TabClickListener implements View.OnClickListener {
    public final CustomTabLayout tabLayout;

    public TabClickListener(CustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {
        try {
            int index = tabLayout.indexOfChild(view);
            CustomTabLayout.getViewPager(tabLayout).setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
