/*
 * Forwards a tap on a hot tag to the HotTag's listener, passing the string at the tapped position
 * of list. That list must be in the same order as the adapter's data. With no listener set, the
 * tap is dropped.
 */
package app.search.panel;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.views.search.HotTag;

public class HotTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final HotTag tag;
    public final ArrayList list;

    public HotTagClickListener(HotTag tag, ArrayList list) {
        this.tag = tag;
        this.list = list;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (HotTag.getListener(tag) != null) {
            HotTag.getListener(tag).onItemClick(list.get(position), position);
        }
        return false;
    }
}
