/*
 * Tag cloud of popular search terms fetched over HTTP each time it is attached. The view hides
 * itself, then requests the list through HttpClient with common request parameters and a
 * HotTagLoader bound to this view. Results come back through the static fillData, which builds a
 * HotTagAdapter and a HotTagClickListener from the same list. The item listener is cleared on
 * detach.
 */
package net.syvitro.downloader.free.music.views.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

import app.net.HttpClient;

import app.common.data.RequestParams;
import app.search.panel.HotTagAdapter;
import app.search.panel.HotTagClickListener;
import app.search.panel.HotTagLoader;
import app.ui.adapter.ItemClickListener;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;

public class HotTag extends LinearLayout {

    public TagFlowLayout tagLayout;
    public ItemClickListener<String> listener = null;

    public HotTag(Context context) {
        super(context);
    }

    public HotTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hidden again on every attach, and a new request is sent each time.
        setVisibility(GONE);
        getData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener does not survive a detach, so a caller must call setListener again after
        // reattaching.
        listener = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tagLayout = (TagFlowLayout)findViewById(R.id.flowLayout);
    }

    public void setListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    private void getData(){
        String url = "http://api.server.example/Publicapi/hotTag";
        // The "hotTag" argument goes to HttpClient along with the loader that is handed this view.
        HttpClient.getInstance().get(url, RequestParams.addCommonParams(null), "hotTag", new HotTagLoader(this));
    }

    public static ItemClickListener getListener(HotTag hotTag){
        return hotTag.listener;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked on the way into setData's List of
     * strings.
     */
    public static void fillData(HotTag hotTag, ArrayList data){
        hotTag.setData(data);
    }

    private void setData(ArrayList<String> data){
        // Every call swaps in a new adapter and click listener, both built from the same list, so
        // displayed tags and click positions match.
        tagLayout.setAdapter(new HotTagAdapter(this, data));
        tagLayout.setOnTagClickListener(new HotTagClickListener(this, data));
    }

}
