/*
 * Shows the pages of RecentsPagerAdapter under a TabLayout kept in step with the pager. The back
 * arrow is handled by RecentsCloseListener. initViews installs the adapter and binds the tabs
 * after bindViews has found both views.
 */
package net.syvitro.downloader.free.music;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.ui.callbacks.RecentsCloseListener;
import app.ui.callbacks.RecentsPagerAdapter;
import app.ui.content.BaseBannerActivity;

public class RecentsActivity extends BaseBannerActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recents;
    }

    @Override
    public String getAdSlot(){
        return "banner3";
    }

    @Override
    public void bindViews() {
        super.bindViews();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        findViewById(R.id.arrow).setOnClickListener(new RecentsCloseListener(this));


    }

    /* 该方法为分页视图设置适配器，并将它与TabLayout绑定 */
    public final void setupPager(){
        viewPager.setAdapter(new RecentsPagerAdapter(this, getSupportFragmentManager()));
        // setupWithViewPager builds one tab per adapter page from its page titles and keeps tab
        // and page selection in sync both ways, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initViews() {
        setupPager();
    }
}
