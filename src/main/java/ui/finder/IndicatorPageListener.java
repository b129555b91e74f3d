package ui.finder;

import android.support.v4.view.ViewPager;

import net.syvitro.downloader.free.music.views.finder.Indicator;

/**
 * 指示器翻页监听器
 */

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final Indicator indicator;

    public IndicatorPageListener(Indicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float percentage, int pixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only onPageSelected changes the indicator: it stores position as the current index and redraws.
     * Scroll progress is ignored.
     */
    @Override
    public void onPageSelected(int position) {
        Indicator.setCurrent(indicator, position);
        indicator.invalidate();
    }
}
