/*
 * Opens the album contents screen when a banner album is tapped, putting the tapped Album in the
 * "data" extra and starting the activity from the banner view's context.
 */
package ui.finder;

import android.content.Intent;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.AlbumContentsActivity;
import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.views.finder.BannerView;

/**
 * 推荐专辑点击监听器
 */

public class AlbumClickListener implements ItemClickListener<Album> {
    public final BannerView banner;

    public AlbumClickListener(BannerView banner) {
        this.banner=banner;
    }

    @Override
    public void onItemClick(Album data, int position) {
        // The position argument is not used; only the album itself is forwarded.
        Intent intent = new Intent(banner.getContext(), AlbumContentsActivity.class);
        intent.putExtra("data", data);
        banner.getContext().startActivity(intent);
    }
}
