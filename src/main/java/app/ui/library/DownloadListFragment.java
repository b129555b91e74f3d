/*
 * Lists the downloads of one content type, chosen through the "type" argument, in a RecyclerView
 * of DownloadingAdapter rows. Its lifecycle matches the audio list: it loads when the view is
 * created, reloads on each CompletionNotifier callback, and unregisters and drops the adapter when
 * the view goes away.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.download.CompletionNotifier;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.DownloadingAdapter;
import app.ui.content.BaseBannerFragment;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.download.DownloadBean;

public class DownloadListFragment extends BaseBannerFragment implements CompletionNotifier.CompletionListener {

    public RecyclerView recyclerView;

    public ArrayList<DownloadBean> downloadList = new ArrayList<>();

    public BaseListAdapter<DownloadBean> adapter = null;

    /**
     * Content type passed to MediaDao; it stays 1 until initViews reads the argument.
     */
    public int type = 1;

    /**
     * Creating the fragment through this factory stores the type under "type", where initViews
     * reads it back.
     */
    public static DownloadListFragment newInstance(int contentType) {
        DownloadListFragment fragment = new DownloadListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initViews() {
        type = getArguments().getInt("type");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    /**
     * Clears downloadList and refills it; a null or empty DAO result leaves it empty. Exceptions
     * from the adapter update are printed and not rethrown.
     */
    public final void loadDownloads() {
        ArrayList<DownloadBean> beans = MediaDao.getInstance().getDownloadsByType(getContext(), type);
        if (downloadList.size() > 0) {
            downloadList.clear();
        }
        if (beans != null && beans.size() > 0) {
            downloadList.addAll(beans);
        }
        try {
            updateAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is built on downloadList itself, so after the first build setItems passes that
     * same list object back in.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new DownloadingAdapter(downloadList);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(downloadList);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDownloads();

        CompletionNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from onViewCreated before the view and adapter are released.
        CompletionNotifier.getInstance().removeListener(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        // The next view builds its own adapter, layout manager and listeners.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onComplete() {
        loadDownloads();
    }
}
