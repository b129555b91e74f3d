/*
 * Click handler for one video banner page that passes the video and its page index to the pager's
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Video;

public class VideoBannerClick implements View.OnClickListener {

    public final VideoPagerAdapter pager;
    public final Video video;
    public final int position;

    public VideoBannerClick(VideoPagerAdapter pager, Video video, int position) {
        this.pager = pager;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener field at tap time. If no listener is set, the tap is ignored.
        if(pager.listener != null) {
            pager.listener.onItemClick(video, position);
        }
    }

}
