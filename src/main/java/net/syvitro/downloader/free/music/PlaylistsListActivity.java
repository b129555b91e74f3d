/*
 * Shows the playlists from the app's config in a three-column grid. initViews reads them once and
 * sets the title, and showAlbums builds the adapter on first use; later calls only swap its items.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.widget.GridLayoutManager;

import app.ui.callbacks.AlbumClickListener;
import app.ui.adapter.AlbumAdapter;
import app.ui.content.BaseCommonListActivity;
import app.data.config.Config;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.net.data.Bean;

/* 该Activity以网格列表显示歌单，数据来自配置中的歌单信息。 */
public class PlaylistsListActivity extends BaseCommonListActivity {

    public final void showAlbums(ArrayList<Album> list){
        if(adapter == null) {
            // 创建指定的适配器
            adapter = new AlbumAdapter(list);
            // 注册条目被点击的监听器
            adapter.setListener(new AlbumClickListener(this));
            // 表格列表
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            videoList.setLayoutManager(manager);
            videoList.setAdapter(adapter);
        }else{
            adapter.setItems(list);
        }
    }

    @Override
    public void initViews() {

        try {
            // Any failure reading the config or its data is caught and printed. The finally block
            // hides the loading view either way, leaving the grid empty on failure.
            Bean bean = Config.getInstance().getPlaylists();
            titleView.setText(bean.getName());
            // A copy of the config data is passed, so the adapter holds its own list.
            showAlbums(new ArrayList<Album>(bean.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setLoadingVisible(false);
        }
    }
}
