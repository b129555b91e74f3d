/*
 * Posted task that fills the HotTag view with the parsed strings and then makes it visible.
 */
package app.search.panel;

import android.view.View;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.views.search.HotTag;

public class HotTagUpdater implements Runnable {
    public final ArrayList list;
    public final HotTagLoader loader;

    public HotTagUpdater(HotTagLoader loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        // A null or empty list changes nothing. If fillData throws, the exception is printed and
        // the view keeps its earlier visibility.
        if (list != null && list.size() > 0) {
            try {
                HotTag.fillData(loader.tag,list);
                loader.tag.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
