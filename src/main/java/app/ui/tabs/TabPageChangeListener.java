/*
 * Keeps the CustomTabLayout's selection in step with the ViewPager by reacting only to page
 * selection.
 */
package app.ui.tabs;

import android.support.v4.view.ViewPager;

import net.syvitro.downloader.free.music.views.tabs.CustomTabLayout;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CustomTabLayout tabLayout;

    public TabPageChangeListener(CustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Scroll progress and state are ignored; only onPageSelected moves the selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first so that the refreshSelection call that follows can apply the
        // newly selected page.
        CustomTabLayout.setSelectedIndex(tabLayout, position);
        CustomTabLayout.refreshSelection(tabLayout);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
