/*
 * onFinishInflate finds the pager and the Indicator and links them through IndicatorPageListener.
 * onAttachedToWindow fills the pager once from Config's banner list and schedules
 * BannerAutoScrollTask on MainHandler, again on each attach; onDetachedFromWindow cancels it.
 * scrollToNext and getAutoScrollTask are static hooks for code outside the view.
 */
package net.syvitro.downloader.free.music.views.finder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.common.MainHandler;
import app.data.config.Config;
import app.ui.adapter.AlbumBannerPagerAdapter;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Album;
import ui.finder.AlbumClickListener;
import ui.finder.BannerAutoScrollTask;
import ui.finder.IndicatorPageListener;

/**
 * The Finder tab's banner: the config's banner albums in a pager with dots, turning a page every
 * 3 s while attached. A tap opens the album.
 */
public class BannerView extends FrameLayout {

    public ViewPager viewPager;
    public Indicator indicator;
    public final Runnable autoScrollTask = new BannerAutoScrollTask(this);

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (Indicator) findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(indicator));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This guard means a re-attach keeps the existing adapter and the current page.
        if (viewPager.getAdapter() == null) {
            try {
                // The config data is copied into a new list. If the banner or its data is missing,
                // the exception is only printed and the pager is left without an adapter.
                AlbumBannerPagerAdapter adapter = new AlbumBannerPagerAdapter(new ArrayList<Album>(Config.getInstance().getBanner().getData()));
                adapter.setListener(new AlbumClickListener(this));
                viewPager.setAdapter(adapter);
                indicator.count = adapter.getCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removing first keeps at most one auto-scroll pending when the view is attached again.
        MainHandler.getHandler().removeCallbacks(autoScrollTask);
        MainHandler.getHandler().postDelayed(autoScrollTask, 3 * 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        MainHandler.getHandler().removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    public static void scrollToNext(BannerView banner) {
        int count = banner.viewPager.getAdapter().getCount();
        // Wraps round: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
        banner.viewPager.setCurrentItem((banner.viewPager.getCurrentItem() + 1) % count);
    }

    public static Runnable getAutoScrollTask(BannerView banner) {
        return banner.autoScrollTask;
    }
}
