/*
 * A ViewPager with both inflation constructors and a public pager field that bindPager assigns;
 * pager stays null until bindPager is called.
 */
package net.syvitro.downloader.free.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager (activity_main's viewPager). bindPager records the pager it is bound to.
 */
public class MyViewPager extends ViewPager {
    public MyViewPager pager;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPager(MyViewPager pager) {
        this.pager = pager;
    }
}
