/*
 * Base for paged video list screens that use the contents layout and the "banner4" slot. Videos
 * collect in the shared videos list, which setupAdapter hands to a VideoAdapter that is created on
 * the first call and refreshed on later ones. LoadMoreListener, on the RecyclerView, sets the
 * footer to state 1 and calls bindData for more items. The page number moves on through nextPage.
 * Row taps go through VideoItemClickListener to start playback, the item's music click opens the
 * edit dialog, and the floating button plays the adapter's items in random mode, showing a
 * permission dialog first when permission is missing.
 */
package app.ui.content;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.ScrollStateListener;
import app.dialog.VideoActionDialog;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import app.ui.adapter.LoadMoreAdapter;
import app.ui.adapter.VideoAdapter;
import ui.permission.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

/**
 * 视频列表ActivityBase
 *
 *
 */
public abstract class BaseVideoListActivity<T> extends BaseBannerActivity implements View.OnClickListener {

    /**
     * The page starts at 1 and is increased only through nextPage. pageSize is 36 and is not read
     * in this class.
     */
    public int page = 1;
    public int pageSize = 36;

    public RecyclerView videoList;
    /**
     * setupAdapter passes this same list to the adapter, so items added here show after reload
     * calls setupAdapter.
     */
    public ArrayList<Video> videos = new ArrayList<>();
    public LoadMoreAdapter<Video> adapter = null;
    public TextView titleView;
    public ImageView coverImage;
    public ImageView blurCover;
    public FrameLayout loadingView;

    /**
     * Optional per-screen data of type T. It starts null and is not used in this class.
     */
    public T extraData = null;

    /**
     * One instance is made at construction, so the listener added in setupAdapter is the one
     * removed in onDestroy.
     */
    public ScrollStateListener scrollListener = new LoadMoreListener(this);

    public FloatingActionButton fab;

    /**
     * 编辑
     */
    public static void editVideo(BaseVideoListActivity activity,Video video) {
        activity.showEditDialog(video);
    }

    public static ArrayList<Video> getVideos(BaseVideoListActivity<?> activity) {
        return activity.videos;
    }

    public static void reload(BaseVideoListActivity<?> activity) {
        // Reload only goes through setupAdapter. That builds the adapter the first time and
        // otherwise hands it the videos list again.
        activity.setupAdapter();
    }

    public static void nextPage(BaseVideoListActivity<?> activity) {
        activity.page++;
    }

    public static void setLoadingState(BaseVideoListActivity<?> activity, boolean active) {
        activity.setLoadingVisible(active);
    }

    /**
     * Plays the videos in the floating player in random mode from a random one.
     */
    public static void playAtRandom(List<Video> items) {
        //stop music---
        PlayerBridge.getInstance().sendStopPlayback();
        // Listeners hear that playback stopped. Then the mode switches to random, the items are
        // copied into a new playlist, and play starts at Random().nextInt(size); for example, with
        // 10 items the start index is 0 to 9. An empty list makes nextInt throw
        // IllegalArgumentException after playback has already stopped.
        PlayerCallbackManager.getInstance().dispatchPlayingChanged(false);
        //refresh mode
        DelegatingPlayerControl.getInstance().refreshMode("_music_mode_random_");
        //set playlist
        DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(items));
        //random index
        DelegatingPlayerControl.getInstance().setIndex(new Random().nextInt(items.size()));
    }

    /**
     * 随机播放
     */
    public void playRandom() {
        try {
            PermissionDialog checker=new PermissionDialog();
            // Plays only when permission is held; otherwise the dialog opens with
            // ContentPlayCheckCallback. Any exception, such as one from an empty or null adapter,
            // is printed and dropped.
            if(checker.hasPermission(this)){
                playAtRandom(adapter.getItems());
                //offset
                updatePlayerOffset();
            }else{
                checker.showPermissionDialog(this,new ContentPlayCheckCallback(this,checker));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void bindData();

    public void setupAdapter() {
        // The first call creates the adapter, its layout manager and the scroll listener. Later
        // calls only pass the videos list again, so the scroll listener is added once.
        if (adapter == null) {
            adapter=new VideoAdapter(videos);
            adapter.setListener(new VideoItemClickListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            videoList.setLayoutManager(linearLayoutManager);
            //add listener
            videoList.addOnScrollListener(scrollListener);
            videoList.setAdapter(adapter);
        } else {
            adapter.setItems(videos);
        }
        if (adapter != null) {
            // The adapter is non-null in both branches. Load state 2 is set after each setup, the
            // same value setLoadingVisible(false) applies.
            adapter.setLoadState(2);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the arrow and the floating button register this activity as their click listener;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.arrow:
                finish();
            break;
            case R.id.floatButton:
                playRandom();
            break;
        }
    }

    @Override
    public void onDestroy() {
        if (videoList != null) {
            // The scroll listener is removed and the adapter detached before the activity is
            // destroyed.
            videoList.removeOnScrollListener(scrollListener);
            videoList.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        View headerLayout=findViewById(R.id.arrow);
        // The arrow and floatButton views must exist in the layout, since both are used without
        // null checks.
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
    public void initViews() {
        // The header and footer are bound before bindData runs.
        bindHeader();
        bindFooter();
        bindData();
    }

    public final void showEditDialog(Video video) {
        // A null video is rejected with a NullPointerException before any dialog is built.
        if(video == null){
            throw new NullPointerException("edit video item can not be null !!!");
        }
        VideoActionDialog actionDialog=new VideoActionDialog(this);
        actionDialog.setItem(video);
        // The dialog shows its download entry. Its choices go to a VideoActionMenuListener bound
        // to this activity and this video.
        actionDialog.setDownloadVisible(true);
        actionDialog.setListener(new VideoActionMenuListener(this,video));
        actionDialog.show();
    }

    @Override
    public String getAdSlot() {
        return "banner4";
    }

    /**
     * loading设置
     * @param active 显示状态
     */
    public void setLoadingVisible(boolean active){
        if(loadingView != null){
            loadingView.setVisibility(active ? View.VISIBLE : View.GONE);
        }
        // A page that ends loading, empty or failed, hides the load-more footer too.
        if (!active && adapter != null) {
            adapter.setLoadState(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contents;
    }

    /**
     * 绑定头部
     */
    public abstract void bindHeader();

    /**
     * 底部绑定
     */
    public abstract void bindFooter();
}
