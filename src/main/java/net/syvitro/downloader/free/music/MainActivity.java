/*
 * Hosts the app's five main pages in a swipeable pager under a custom bottom tab bar. initViews
 * builds the tabs and pager, starts VideoPlayerService and may show a one-time rating dialog. The
 * five fragment fields are public, and in this class only the static setters at the end assign
 * them. updatePlayerOffset defers MainPlayerOffsetTask by 600 ms on the main handler.
 */
package net.syvitro.downloader.free.music;

import android.content.Intent;

import app.common.MainHandler;
import app.common.PrefUtil;

import app.ui.callbacks.MainPlayerOffsetTask;
import app.ui.callbacks.MainPagerAdapter;
import app.ui.content.BaseBannerActivity;
import app.ui.content.BaseBannerFragment;
import app.ui.tabs.TabItemView;
import app.dialog.RatingDialog;

import net.syvitro.downloader.free.music.base.App;
import net.syvitro.downloader.free.music.player.VideoPlayerService;
import net.syvitro.downloader.free.music.views.MyViewPager;
import net.syvitro.downloader.free.music.views.tabs.CustomTabLayout;

public class MainActivity extends BaseBannerActivity{

    // fm，音乐，发现，搜索，个人资料页面
    public BaseBannerFragment fmFragment = null, musicFragment = null, finderFragment = null,
            searchFragment = null, personFragment = null;

    // 主页容器
    public MyViewPager viewPager;

    // 底部的标签栏视图
    public CustomTabLayout tabBar;

    @Override
    public int getLayoutId(){
        return R.layout.activity_main;
    }

    @Override
    public String getAdSlot() {
        return "banner";
    }

    @Override
    public void initViews() {
        initTabs();

        // 开启视频播放器服务
        startService(new Intent(this, VideoPlayerService.class));

        showRatingDialogIfNeeded();

    }

    /**
     * Two preference flags, both defaulting to true, make the dialog appear on exactly one call.
     * The first call finds parse_1 true and only clears it. The second finds parse_1 false and
     * parse_2 true, clears parse_2 and shows the dialog. Every later call finds both flags false
     * and does nothing. The flag is cleared before show, so closing the app while the dialog is up
     * does not bring it back.
     */
    public final void showRatingDialogIfNeeded(){

        // 第一次启动时只记录标记，第二次启动时弹出一次对话框，以后不再弹出
        if(PrefUtil.getBoolean(App.instance, "parse_1", true)){

            PrefUtil.setBoolean(App.instance, "parse_1", false);
        }else if(PrefUtil.getBoolean(App.instance, "parse_2", true)){

            // 永远不再提示
            PrefUtil.setBoolean(App.instance, "parse_2", false);

            // 建立并弹出对话框
            new RatingDialog(this).show();
        }
    }

    /*
     * 绑定主页容器和底部的标签栏
     */
    @Override
    public void bindViews() {
        super.bindViews();

        viewPager = findViewById(R.id.viewPager);
        tabBar = findViewById(R.id.tabBar);

    }

    public final void initTabs() {

        // 创建底部的Tab按钮，并将它们添加到TabLayout中
        TabItemView fmTab = new TabItemView(this);
        // Every tab gets the same icon position, color list and 12-unit text size; only the icon
        // and label differ. The five are added in the order FM, music, finder, search, person.
        fmTab.setIconPosition(1);
        fmTab.setIcon(R.drawable.fm);
        fmTab.setTextRes(R.string.tabFM);
        fmTab.setTextColor(getResources().getColorStateList(R.color.tabcolor));
        fmTab.setTextSize(12.0F);
        tabBar.addTab(fmTab);
        TabItemView musicTab = new TabItemView(this);
        musicTab.setIconPosition(1);
        musicTab.setIcon(R.drawable.music);
        musicTab.setTextRes(R.string.tabMusic);
        musicTab.setTextColor(getResources().getColorStateList(R.color.tabcolor));
        musicTab.setTextSize(12.0F);
        tabBar.addTab(musicTab);
        TabItemView finderTab = new TabItemView(this);
        finderTab.setIconPosition(1);
        finderTab.setIcon(R.drawable.finder);
        finderTab.setTextRes(R.string.tabFinder);
        finderTab.setTextColor(getResources().getColorStateList(R.color.tabcolor));
        finderTab.setTextSize(12.0F);
        tabBar.addTab(finderTab);
        TabItemView searchTab = new TabItemView(this);
        searchTab.setIconPosition(1);
        searchTab.setIcon(R.drawable.search);
        searchTab.setTextRes(R.string.tabSearch);
        searchTab.setTextColor(getResources().getColorStateList(R.color.tabcolor));
        searchTab.setTextSize(12.0F);
        tabBar.addTab(searchTab);
        TabItemView personTab = new TabItemView(this);
        personTab.setIconPosition(1);
        personTab.setIcon(R.drawable.person);
        personTab.setTextRes(R.string.tabPerson);
        personTab.setTextColor(getResources().getColorStateList(R.color.tabcolor));
        personTab.setTextSize(12.0F);
        tabBar.addTab(personTab);

        // 配置主页容器的页面适配器
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        // A limit of 5 is more than the four other pages, so ViewPager keeps all five pages alive
        // instead of recreating them on swipes.
        viewPager.setOffscreenPageLimit(5);


        viewPager.bindPager(viewPager);
        // 设置将底部的tab选项卡与ViewPager进行绑定，绑定之后viewpager滑动tab标签也会跟随变化
        tabBar.setupWithViewPager(viewPager);
    }

    // 延迟600毫秒后执行滚动任务
    @Override
    public void updatePlayerOffset() {
        // Each call posts a new MainPlayerOffsetTask, so repeated calls within 600 ms queue several
        // tasks.
        MainHandler.getInstance().postDelayed(new MainPlayerOffsetTask(this), 600L);
    }



    public static BaseBannerFragment getFmFragment(MainActivity instance){
        return instance.fmFragment;
    }


    public static BaseBannerFragment getMusicFragment(MainActivity instance){
        return instance.musicFragment;
    }


    public static BaseBannerFragment getFinderFragment(MainActivity instance){
        return instance.finderFragment;
    }


    public static BaseBannerFragment getSearchFragment(MainActivity instance){
        return instance.searchFragment;
    }


    public static BaseBannerFragment getPersonFragment(MainActivity instance){
        return instance.personFragment;
    }


    /**
     * Each setter stores the fragment and returns it, so a caller can assign it and use the result
     * in one expression.
     */
    public static BaseBannerFragment setFmFragment(MainActivity instance, BaseBannerFragment fragment){
        instance.fmFragment = fragment;
        return fragment;
    }


    public static BaseBannerFragment setMusicFragment(MainActivity instance, BaseBannerFragment fragment){
        instance.musicFragment = fragment;
        return fragment;
    }


    public static BaseBannerFragment setFinderFragment(MainActivity instance, BaseBannerFragment fragment){
        instance.finderFragment = fragment;
        return fragment;
    }


    public static BaseBannerFragment setSearchFragment(MainActivity instance, BaseBannerFragment fragment){
        instance.searchFragment = fragment;
        return fragment;
    }


    public static BaseBannerFragment setPersonFragment(MainActivity instance, BaseBannerFragment fragment){
        instance.personFragment = fragment;
        return fragment;
    }

}
