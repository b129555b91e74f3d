/*
 * Click handler for one album banner page that hands the album and its page index to the pager's
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Album;

public class AlbumBannerClick implements View.OnClickListener {

    public final AlbumBannerPagerAdapter pager;
    public final Album album;
    public final int position;

    public AlbumBannerClick(AlbumBannerPagerAdapter pager, Album album, int position) {
        this.pager = pager;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, so a listener set or cleared after the page
        // was built still applies. A null listener makes the click do nothing.
        if(pager.listener != null) {
            pager.listener.onItemClick(album, position);
        }
    }

}
