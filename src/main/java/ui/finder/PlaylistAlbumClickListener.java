/*
 * Opens the album contents screen for a tapped playlist item, putting the Album in the "data"
 * extra and starting the activity from the FinderPlaylists view's context. The item position is
 * not used.
 */
package ui.finder;

import android.content.Intent;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.AlbumContentsActivity;
import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.views.finder.FinderPlaylists;

/**
 * 歌单专辑点击事件监听器
 */

public class PlaylistAlbumClickListener implements ItemClickListener<Album> {
    public final FinderPlaylists playlists;

    public PlaylistAlbumClickListener(FinderPlaylists playlists) {
        this.playlists = playlists;
    }

    @Override
    public void onItemClick(Album data, int position) {
        Intent intent = new Intent(playlists.getContext(), AlbumContentsActivity.class);
        intent.putExtra("data", data);
        playlists.getContext().startActivity(intent);
    }
}
