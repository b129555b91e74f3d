package app.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.syvitro.downloader.free.music.views.tabs.CustomTabLayout;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    @Test
    public void tabTapShowsItsPageAndPageChangeSelectsItsTab() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        CustomTabLayout tabBar = new CustomTabLayout(activity);
        for (int i = 0; i < 3; i++) {
            tabBar.addTab(new TabItemView(activity).setTextRes(android.R.string.ok));
        }
        LinearLayout root = new LinearLayout(activity);
        root.addView(pager);
        root.addView(tabBar);
        activity.setContentView(root);
        tabBar.setupWidthViewPager(pager);
        assertTrue(tabBar.getChildAt(0).isSelected());

        tabBar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabBar.getChildAt(2).isSelected());
        assertFalse(tabBar.getChildAt(0).isSelected());

        pager.setCurrentItem(1);
        assertTrue(tabBar.getChildAt(1).isSelected());
        assertFalse(tabBar.getChildAt(2).isSelected());
    }
}
