/*
 * Base for playlist detail screens that use the contents layout and the "banner2" slot. bindViews
 * looks up the header, cover images, list, floating button and loading overlay. initViews then
 * calls bindHeader, setupAdapter and bindData in that order, so each step runs with the views
 * already bound. Clicks on the arrow finish the screen, and clicks on the floating button call
 * playAll.
 */
package app.ui.content;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.BaseListAdapter;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * 歌单Activity-Base
 *
 *
 */
public abstract class BasePlaylistActivity<T> extends BaseBannerActivity implements View.OnClickListener {

    public RecyclerView videoList;
    public TextView titleView;
    public ImageView coverImage;
    public ImageView blurCover;
    public FrameLayout loadingView;
    /**
     * Starts null and is not assigned anywhere in this class.
     */
    public UPlaylist playlist = null;
    public BaseListAdapter<T> adapter = null;
    public FloatingActionButton fab;

    public abstract void playAll();

    /**
     * 初始化
     */
    public abstract void bindHeader();

    /**
     * 设置适配器
     */
    public abstract void setupAdapter();

    /**
     * 绑定数据
     */
    public abstract void bindData();

    /**
     * Static helper so other classes can toggle the loading overlay of this activity.
     */
    public static void setLoadingState(BasePlaylistActivity<?> activity, boolean active) {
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
    public void onClick(View v) {
        // Only the arrow and the floating button register this activity as their click listener in
        // bindViews, and any other id falls through.
        switch (v.getId()) {
            case R.id.arrow:
                finish();
                break;
            case R.id.floatButton:
                playAll();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (videoList != null) {
            videoList.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        View headerLayout=findViewById(R.id.arrow);
        // The layout must contain both the arrow and floatButton views, since each is used without
        // a null check.
        headerLayout.setOnClickListener(this);
        blurCover =  (ImageView) findViewById(R.id.blurCover);
        coverImage = (ImageView) findViewById(R.id.cover);
        titleView = (TextView) findViewById(R.id.title);
        videoList = (RecyclerView) findViewById(R.id.recyclerView);
        fab=(FloatingActionButton)findViewById(R.id.floatButton);
        loadingView=(FrameLayout)findViewById(R.id.loading);
        fab.setOnClickListener(this);
    }

    @Override
    public String getAdSlot() {
        return "banner2";
    }

    @Override
    public void initViews() {
        // The adapter is set up after the header and before bindData runs.
        bindHeader();
        setupAdapter();
        bindData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contents;
    }
}
