/*
 * A grid layout manager for the artist section that lays items out in spanCount columns but
 * refuses both horizontal and vertical scrolling.
 */
package ui.finder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import net.syvitro.downloader.free.music.views.finder.FinderArtist;

/**
 * 发现模块艺人BoxLayout
 */

public class FinderGridLayoutManager extends GridLayoutManager {
    public final FinderArtist finder;

    public FinderGridLayoutManager(FinderArtist finder, Context context, int spanCount) {
        super(context, spanCount);
        this.finder = finder;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
