/*
 * Shows the charts from the app's config as a vertical list. initViews reads them once and sets
 * the title. showAlbums hides the loading view and, on every call, builds a new adapter and layout
 * manager, replacing whatever the list showed.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.widget.LinearLayoutManager;

import app.ui.adapter.WorldAlbumAdapter;
import app.ui.adapter.BaseListAdapter;
import app.ui.content.BaseCommonListActivity;
import app.ui.callbacks.WorldAlbumClickListener;
import app.data.config.Config;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.net.data.Bean;

/* 该Activity以线性列表显示榜单，数据来自配置中的榜单信息。 */
public class WorldListActivity extends BaseCommonListActivity {



    /* 隐藏加载视图，并把专辑列表显示出来
     *
     * @param list 要显示的专辑列表 */
    public final void showAlbums(ArrayList<Album> list){

        // 隐藏加载视图
        setLoadingVisible(false);

        // 创建指定的适配器
        BaseListAdapter<Album> adapter = new WorldAlbumAdapter(list);

        // 注册条目被点击的监听器
        adapter.setListener(new WorldAlbumClickListener(this));

        // 线性列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        videoList.setLayoutManager(manager);
        videoList.setAdapter(adapter);
    }

    @Override
    public void initViews() {

        // No try block wraps these calls, so an exception from the config or its data propagates
        // to the caller of initViews.
        Bean bean = Config.getInstance().getCharts();
        titleView.setText(bean.getName());
        // A copy of the chart data is passed, so the adapter holds its own list.
        showAlbums(new ArrayList<Album>(bean.getData()));
    }
}
