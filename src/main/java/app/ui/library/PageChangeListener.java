/*
 * Keeps FmFragment's title label in step with the song pager. On each selected page it shows the
 * title of the video at that position in the pager adapter and logs any failure; scroll events are
 * ignored.
 */
package app.ui.library;

import android.support.v4.view.ViewPager;

/**
 * song pager slide change listener
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final FmFragment fragment;

    public PageChangeListener(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            FmFragment.getTitleView(fragment).setText(FmFragment.getVideoAdapter(fragment).getVideos().get(position).title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
