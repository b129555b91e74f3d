/*
 * Moves the banner on by one page, then schedules the banner's own auto-scroll task again after
 * three seconds, making a repeating loop on the main handler.
 */
package ui.finder;

import app.common.MainHandler;

import net.syvitro.downloader.free.music.views.finder.BannerView;

/**
 * 自动滚动专辑
 */

public class BannerAutoScrollTask implements Runnable {
    public final BannerView banner;

    public BannerAutoScrollTask(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        try {
            BannerView.scrollToNext(banner);
        } catch (Exception e) {
            // A failed scroll is only printed; the next run is still scheduled below, so the loop
            // keeps going.
            e.printStackTrace();
        }
        MainHandler.getHandler().postDelayed(BannerView.getAutoScrollTask(banner), 3 * 1000);
    }
}
