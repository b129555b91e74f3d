/*
 * Horizontal strip of equal-width tabs that keeps one selected index in step with an optional
 * ViewPager. addTab adds each tab with weight 1 and a TabClickListener bound to this layout.
 * setupWithViewPager reads the pager's current page and registers the shared page-change listener.
 * updateSelection marks only the child at selectedIndex as selected and then reports that index to
 * the callback. Detach unregisters from the pager, drops the callback and removes every tab, so
 * tabs must be added again after reattaching.
 */
package net.syvitro.downloader.free.music.views.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.tabs.TabClickListener;
import app.ui.tabs.TabItemView;
import app.ui.tabs.TabPageChangeListener;
import app.ui.tabs.TabSelectedCallback;

public class CustomTabLayout extends LinearLayout {
    public int selectedIndex = 0;
    public ViewPager viewPager = null;
    public TabSelectedCallback selectedListener = null;
    /**
     * A single instance per layout, so the exact object added in setupWithViewPager is the one
     * removed on detach.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);


    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        // The default style attribute passed on is -1.
        this(context, attrs, -1);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override


    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(viewPager != null){
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        selectedListener = null;
        // Removing every child means any tab that is still wanted must be added again after a
        // reattach.
        removeAllViews();
    }

    public void setTabSelectedListener(TabSelectedCallback listener) {
        selectedListener = listener;
    }

    public void addTab(TabItemView item){
        if(item != null){
            // Zero width with weight 1 splits the width equally; for example, three tabs in 300 px
            // get 100 px each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(item, params);
            item.setOnClickListener(new TabClickListener(this));
        }
    }

    public void setupWithViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        if(this.viewPager != null){
            // Starting from the pager's current page keeps the tabs matching a pager that is
            // already scrolled.
            selectedIndex = viewPager.getCurrentItem();
            viewPager.addOnPageChangeListener(pageChangeListener);
            updateSelection();
        }
    }

    public static ViewPager getViewPager(CustomTabLayout layout){
        return layout.viewPager;
    }

    /**
     * Only stores the index; refreshSelection must follow for the views and callback to see it.
     */
    public static int setSelectedIndex(CustomTabLayout layout, int index){
        layout.selectedIndex = index;
        return index;
    }

    public static void refreshSelection(CustomTabLayout layout){
        layout.updateSelection();
    }

    public final void updateSelection(){
        final int count = getChildCount();
        for(int index = 0; index < count; index++){
            View ele = getChildAt(index);
            // With selectedIndex 1 and three tabs, only the middle tab is selected; an index
            // outside 0..count-1 leaves every tab unselected.
            boolean selected = (index == selectedIndex);
            ele.setSelected(selected);
        }
        if(selectedListener != null){
            // The callback fires on every call, even when the index has not changed.
            selectedListener.onTabSelected(selectedIndex);
        }
    }

}
