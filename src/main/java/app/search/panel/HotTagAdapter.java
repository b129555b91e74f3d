/*
 * Supplies the tag flow layout with one TextView per hot-search string. Each view is inflated from
 * tag_item without being attached, so the layout adds it itself.
 */
package app.search.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.views.search.HotTag;

public class HotTagAdapter extends TagAdapter<String> {
    public final HotTag tag;

    public HotTagAdapter(HotTag tag, List data) {
        super(data);
        this.tag = tag;
    }


    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item,
                parent, false);
        tv.setText(s);
        // Each tag is marked selected, so any state-based styling in the layout shows its selected
        // look.
        tv.setSelected(true);
        return tv;
    }
}
