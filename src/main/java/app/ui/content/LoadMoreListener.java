package app.ui.content;

import app.ads.scroll.ScrollStateListener;

/**
 * 加载更多
 *
 *
 */
public class LoadMoreListener extends ScrollStateListener {

    public final BaseVideoListActivity activity;

    public LoadMoreListener(BaseVideoListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
        // Load state 2 is set before bindData, and bindData runs even with no adapter.
        if(activity.adapter  != null){
            //loading
            activity.adapter.setLoadState(2);
        }
        activity.bindData();
    }
}
