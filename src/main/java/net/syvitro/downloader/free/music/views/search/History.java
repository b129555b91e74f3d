/*
 * Search history list that is loaded into a RecyclerView on attach and saved back on detach. One
 * HistoryAdapter is created on the first attach and kept across reattaches. On later attaches it
 * is set on the RecyclerView again with freshly loaded items. addHistory passes each new entry to
 * HistoryStorage together with the adapter's current item list. After each load or add, the view
 * shows itself only while that list is not empty.
 */
package net.syvitro.downloader.free.music.views.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.search.panel.HistoryChangeHandler;
import app.search.panel.HistoryStorage;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.ItemClickListener;
import app.util.AppUtils;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;

public class History extends LinearLayout {
    /**
     * Null until the first attach; addHistory before then fails and only has its exception
     * printed.
     */
    public HistoryStorage dataStore = null;
    public RecyclerView recyclerView;
    public BaseListAdapter<String> adapter = null;
    public ItemClickListener<String> listener = null;
    public History(Context context) {
        super(context);
    }

    public History(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public History(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Storage is recreated on each attach. The adapter survives reattach and is set again
        // with the new items.
        dataStore = new HistoryStorage();
        // setHistory uses recyclerView, so onFinishInflate must have run before the first attach.
        setHistory(dataStore.loadHistory(getContext()));
        updateVisibility();
    }

    @Override
    public void onDetachedFromWindow() {
        // Any exception while saving, including a null adapter, is printed and ignored, so the
        // rest of detach still runs.
        try{
            if(dataStore != null){
                dataStore.saveHistory(getContext(), adapter.getItems());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(recyclerView != null){
            // Unhooking the adapter here is why setHistory sets it again on the next attach.
            recyclerView.setAdapter(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
    }

    public void setListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void addHistory(String history){
        // Entries that AppUtils.isEmpty rejects are dropped before storage is touched.
        if(AppUtils.isEmpty(history)){
            return;
        }
        try{
            // Storage gets the adapter's own list, and only notifyDataSetChanged follows, so the
            // new entry shows only if that list itself was changed.
            dataStore.addToHistory(adapter.getItems(), history);
            adapter.notifyDataSetChanged();
            updateVisibility();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void updateVisibility(){
        try{
            // For example, one stored item makes the view VISIBLE, while zero items or a null list
            // make it GONE.
            if(adapter.getItems() != null && adapter.getItems().size() > 0){
                setVisibility(VISIBLE);
            }else{
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static BaseListAdapter getAdapter(History history){
        return history.adapter;
    }

    public static ItemClickListener getListener(History history){
        return history.listener;
    }

    /**
     * The first call creates the adapter and wires recyclerView, which must already be inflated.
     * Later calls set the kept adapter again, as detach took it off, and swap the items.
     */
    private void setHistory(ArrayList<String> list){
        if(adapter == null){
            adapter = new HistoryAdapter(list);
            adapter.setListener(new HistoryChangeHandler(this));
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }else{
            recyclerView.setAdapter(adapter);
            adapter.setItems(list);
        }
    }

}
