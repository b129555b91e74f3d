/*
 * Builds one cover image page per video for a ViewPager and reports cover taps through
 * VideoBannerClick. Returning POSITION_NONE from getItemPosition makes every notifyDataSetChanged,
 * such as the one in setVideos, rebuild all pages from the current list.
 */
package app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

public class VideoPagerAdapter extends PagerAdapter {

    /**
     * A null list counts as zero pages.
     */
    public ArrayList<Video> videos = null;
    public ItemClickListener listener = null;

    public VideoPagerAdapter(ArrayList<Video> list) {
        videos = list;
    }

    @Override
    public int getCount() {
        return (videos == null) ? 0:videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the inflated view itself, matching what instantiateItem returns.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached and added below, as the pager expects instantiateItem to
        // add the page itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fm_item, container, false);
        ImageView cover = (ImageView)view.findViewById(R.id.cover);
        Video video = videos.get(position);
        ImageLoader.loadImageWithPlaceholder(cover.getContext(), video.pic, cover, R.mipmap.ic_default_rect_big);
        // Only the cover image takes taps, and the position is fixed when the page is built.
        cover.setOnClickListener(new VideoBannerClick(this,video, position));
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
        // Replaces the list by reference, then redraws the pages.
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
