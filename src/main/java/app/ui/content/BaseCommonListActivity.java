/*
 * Base for list screens that use the common list layout and the "banner1" slot. bindViews adds the
 * loading overlay, title and RecyclerView, and makes the arrow view finish the activity.
 * Subclasses fill the list and own the adapter field.
 */
package app.ui.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.adapter.BaseListAdapter;

import net.syvitro.downloader.free.music.R;

/**
 * 公共列表activity—base，仅书写公共代码，不作为数据获取和加载
 *
 *
 */
public abstract class BaseCommonListActivity extends BaseBannerActivity{
    public BaseListAdapter adapter = null;

    public TextView titleView;
    public FrameLayout loadingView;
    public RecyclerView videoList;

    /**
     * Static helper so other classes can toggle the loading overlay. It does nothing when the
     * layout has no loading view.
     */
    public static void setLoadingState(BaseCommonListActivity activity, boolean active) {
        activity.setLoadingVisible(active);
    }

    /**
     * loading设置
     * @param active 显示状态
     */
    public void setLoadingVisible(boolean active){
        if(loadingView != null){
            loadingView.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (videoList != null) {
            // Detaches the adapter from the RecyclerView before the activity is destroyed.
            videoList.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        loadingView=(FrameLayout)findViewById(R.id.loading);
        titleView = (TextView) findViewById(R.id.title);
        videoList = (RecyclerView) findViewById(R.id.recyclerView);
        View headerLayout=findViewById(R.id.arrow);
        // The layout must contain an arrow view, because the result of findViewById is used here
        // without a null check.
        headerLayout.setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    public String getAdSlot() {
        return "banner1";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

}
