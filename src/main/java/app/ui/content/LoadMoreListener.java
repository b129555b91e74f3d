package app.ui.content;

import app.widget.ScrollStateListener;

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
        // The footer shows (load state 1) while bindData loads the next page.
        if(activity.adapter  != null){
            //loading
            activity.adapter.setLoadState(1);
        }
        activity.bindData();
    }
}
