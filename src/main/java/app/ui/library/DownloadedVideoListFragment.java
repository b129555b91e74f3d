/*
 * The fragment lifecycle drives the list. onViewCreated loads the downloaded videos from MediaDao
 * and subscribes to CompletionNotifier; onDestroyView unsubscribes, detaches the adapter and drops
 * it. loadVideos refills the single videoList and hands it to updateVideoList, which builds the
 * VideoAdapter and layout manager only while no adapter exists, and otherwise calls setItems. The
 * static helpers expose the editor, the adapter, toasts and the player offset to other classes.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.dialog.VideoActionDialog;
import app.download.CompletionNotifier;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.VideoAdapter;
import app.ui.content.BaseBannerFragment;
import net.syvitro.downloader.free.music.DownloadVideoActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

/**
 * Shows downloaded videos and reloads on every completion event. Clicks play, and the more button
 * opens the action editor.
 */
public class DownloadedVideoListFragment extends BaseBannerFragment implements CompletionNotifier.CompletionListener {

    public RecyclerView recyclerView;

    /**
     * One list instance for the fragment's whole life: loadVideos mutates it, and the first
     * adapter receives it, so later loads pass that same object to setItems again.
     */
    public ArrayList<Video> videoList = new ArrayList<>();

    /**
     * Null until the first updateVideoList of each view and null again after onDestroyView, so the
     * static getAdapter can return null.
     */
    public BaseListAdapter<Video> adapter = null;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    public final void loadVideos() {
        ArrayList<Video> videos = MediaDao.getInstance().getDownloadedVideos(getContext());
        // The list is cleared and refilled in place, because the same object goes to the adapter.
        if (videoList.size() > 0) {
            videoList.clear();
        }
        // A null or empty result leaves the list empty.
        if (videos != null && videos.size() > 0) {
            videoList.addAll(videos);
        }
        try {
            // Any exception from building or updating the adapter is printed and swallowed, so a
            // failed refresh never reaches the caller of onComplete or onViewCreated.
            updateVideoList(videoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateVideoList(ArrayList<Video> videos) {
        try {
            // In any other host activity the cast fails silently, and the list still updates.
            ((DownloadVideoActivity) getActivity()).setLoadingVisible(false);
        } catch (Exception e) {
            // ignore it.
        }
        // Only the first call creates the adapter and click listener. Later calls only replace the
        // items.
        if (adapter == null) {
            adapter = new VideoAdapter(videos);
            // A new VideoAdapterListener holding this fragment is created with each new adapter,
            // which means once per view.
            adapter.setListener(new VideoAdapterListener(this));

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(videos);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadVideos();

        // The listener is registered after the first load and removed in onDestroyView, so no
        // reload runs without a view.
        CompletionNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        CompletionNotifier.getInstance().removeListener(this);
        // The null check covers a destroy that happens before initViews has assigned the field.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        // The next view builds its own adapter, layout manager and listeners.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onComplete() {
        // Each finished download triggers a full reload from MediaDao, not an insert of the one
        // new item.
        loadVideos();
    }

    public final void openVideoEditor(Video video) {
        // Null is rejected before any dialog is built.
        if (video == null) {
            throw new NullPointerException("edit video item can not be null !!!");
        }

        // The dialog is built with the host activity; getActivity() is null once the fragment is
        // detached from it.
        VideoActionDialog dialog = new VideoActionDialog(getActivity());
        dialog.setItem(video);
        // Unlike the editor in SearchFragment, this dialog does not use the overlay.
        dialog.setUseOverlay(false);

        dialog.setListener(new VideoItemCallback(this, video));
        dialog.show();
    }

    /**
     * Static wrappers like this one let callback classes reach the fragment's instance methods,
     * including updateFragmentPlayerOffset and showToastResId, which are inherited from
     * BaseBannerFragment.
     */
    public static void showVideoEditor(DownloadedVideoListFragment fragment, Video video) {
        fragment.openVideoEditor(video);
    }

    public static void updatePlayerOffset(DownloadedVideoListFragment fragment) {
        fragment.updateFragmentPlayerOffset();
    }

    public static BaseListAdapter<Video> getAdapter(DownloadedVideoListFragment fragment) {
        return fragment.adapter;
    }

    public static void showToast(DownloadedVideoListFragment fragment, int resId) {
        fragment.showToastResId(resId);
    }

}
