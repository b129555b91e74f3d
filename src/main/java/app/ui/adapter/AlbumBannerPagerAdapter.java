/*
 * Builds the album banner pages for a ViewPager, one inflated view per album, and passes taps to
 * an optional item listener. Each page gets an AlbumBannerClick that holds this adapter, so taps
 * reach whichever listener is set at the time of the click.
 */
package app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Album;

/**
 * Pager of album banners. Each page key is the inflated view itself, which the identity check in
 * isViewFromObject relies on.
 */
public class AlbumBannerPagerAdapter extends PagerAdapter {

    /**
     * Stored by reference, not copied. Because getItemPosition is not overridden, the default
     * POSITION_UNCHANGED applies, so pages already built are not rebuilt when this list changes.
     */
    public ArrayList<Album> albums;
    public ItemClickListener listener = null;

    public AlbumBannerPagerAdapter(ArrayList<Album> list) {
        albums = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return (albums == null) ? 0:albums.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed using the same view object that instantiateItem returned.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it, then added by addView below, because the
        // pager expects instantiateItem to add the page itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.banner_item, container, false);
        Album album = albums.get(position);
        ImageView cover = (ImageView)view.findViewById(R.id.cover);
        TextView title = (TextView)view.findViewById(R.id.title);
        ImageLoader.loadImageWithPlaceholder(cover.getContext(), album.getPic(), cover, R.mipmap.ic_default_rect2);
        title.setText(album.getName());
        // The position is fixed when the page is built, so the listener gets the page index from
        // creation time.
        view.setOnClickListener(new AlbumBannerClick(this, album, position));
        container.addView(view);
        return view;
    }

    /**
     * Only drops the listener; the album list and any pages already built stay as they are.
     */
    public void clearListener() {
        listener = null;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
