/*
 * Fragment that lists recent videos from MediaDao in a RecyclerView. initViews finds the
 * RecyclerView and onViewCreated loads the list. showVideoList hides the host activity's loading
 * indicator; on first use it builds a VideoAdapter with a VideoItemListener, and later calls only
 * replace the items. The static helpers give the callback classes the adapter, the player offset,
 * the edit dialog and toasts.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.DownloadVideoActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;
import app.dao.MediaDao;
import app.dialog.VideoActionDialog;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.VideoAdapter;
import app.ui.content.BaseBannerFragment;

/**
 * 视频列表
 */
public class VideoListFragment extends BaseBannerFragment
{
    public RecyclerView              recyclerView;
    public BaseListAdapter<Video> adapter = null;
    
    @Override
    public int getLayoutResId()
    {
        return R.layout.layout_recyclerview;
    }
    
    @Override
    public void initViews()
    {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }
    
    @Override
    public void onDestroyView()
    {
        // Detaching the adapter before the view goes lets the outgoing RecyclerView drop its
        // reference to it.
        if (recyclerView != null) recyclerView.setAdapter(null);
        // The next view builds its own adapter, layout manager and listeners.
        adapter = null;
        super.onDestroyView();
    }
    
    /**
     * 编辑Video
     */
    public static void editVideo(VideoListFragment fragment, Video video)
    {
        fragment.showEditDialog(video);
    }
    
    public static void updatePlayerOffset(VideoListFragment fragment)
    {
        fragment.updateFragmentPlayerOffset();
    }
    
    public static BaseListAdapter<Video> getAdapter(VideoListFragment fragment)
    {
        return fragment.adapter;
    }
    
    /**
     * 编辑视图
     * 
     * @param video 不能为 null
     */
    public final void showEditDialog(Video video)
    {
        // A null video fails at once, before any dialog is built.
        if (video == null) throw new NullPointerException("edit video item can not be null !!!");
        VideoActionDialog dialog = new VideoActionDialog(getActivity());
        dialog.setItem(video);
        dialog.setDownloadVisible(false);
        // Download stays hidden. The dialog's choices go to VideoMenuCallback, which keeps this
        // fragment and the video.
        dialog.setListener(new VideoMenuCallback(this, video));
        dialog.show();
    }
    
    /**
     * Shows a toast from a string resource.
     */
    public static void showToast(VideoListFragment fragment, int resId)
    {
        fragment.showToastResId(resId);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // If loading fails, the error is printed and no adapter is attached for this view.
        try
        {
            ArrayList<Video> videos = MediaDao.getInstance().getRecentVideos(getContext());
            showVideoList(videos);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final void showVideoList(ArrayList<Video> list)
    {
        // The host is cast to DownloadVideoActivity to hide its loading indicator. Under any other
        // activity, or none, the cast throws and is ignored, so the list is still shown.
        try
        {
            ((DownloadVideoActivity) getActivity()).setLoadingVisible(false);
        }
        catch (Exception e) { /* ignored */ }
        
        // On the first call recyclerView must already be set by initViews.
        if (adapter == null)
        {
            adapter = new VideoAdapter(list);
            adapter.setListener(new VideoItemListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            adapter.setItems(list);
        }
    }
}
