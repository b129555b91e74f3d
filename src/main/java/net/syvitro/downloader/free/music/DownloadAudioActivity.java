/*
 * Hosts the audio download screen: a ViewPager whose pages come from DownloadAudioPagerAdapter,
 * tabs that mirror the pager, a back arrow and a loading overlay. bindViews finds the views and
 * wires the listeners, then initViews builds the pager, so viewPager and tabLayout must already be
 * bound by then.
 */
package net.syvitro.downloader.free.music;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.callbacks.DownloadAudioCloseListener;
import app.ui.callbacks.DownloadAudioNoOpListener;
import app.ui.callbacks.DownloadAudioPagerAdapter;
import app.ui.content.BaseBannerActivity;

public class DownloadAudioActivity extends BaseBannerActivity {
    public TextView titleView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FrameLayout loadingLayout;

    public final void setupPager() {
        this.viewPager.setAdapter(new DownloadAudioPagerAdapter(this, getSupportFragmentManager()));
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public void setLoadingVisible(boolean visible) {
        // The null check makes calls before bindViews do nothing. GONE hides the overlay and also
        // removes it from layout, instead of only making it invisible.
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        this.titleView = (TextView) findViewById(R.id.title);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.loadingLayout = (FrameLayout) findViewById(R.id.loading);
        findViewById(R.id.arrow).setOnClickListener(new DownloadAudioCloseListener(this));
        // Setting any click listener makes the overlay clickable, so while it is visible, taps
        // stop there instead of reaching the tabs and pages below.
        this.loadingLayout.setOnClickListener(new DownloadAudioNoOpListener(this));
        this.titleView.setText(R.string.downAudio);
    }

    @Override
    public void initViews() {
        setupPager();
    }

    @Override
    public String getAdSlot() {
        return "banner3";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }
}
