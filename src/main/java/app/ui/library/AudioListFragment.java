/*
 * Shows the downloaded music list in a vertical RecyclerView and keeps it current. When the view
 * is created it loads the rows from MediaDao and registers with CompletionNotifier, so each
 * completion callback reloads the list. onDestroyView unregisters and drops the adapter, so the
 * next view starts fresh. Row taps go to a MusicAdapterListener, and its dialog callbacks reach
 * back into the fragment through the static helpers at the end of the class.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.player.bean.Music;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.download.CompletionNotifier;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.MusicListAdapter;
import app.ui.content.BaseBannerFragment;
import net.syvitro.downloader.free.music.DownloadAudioActivity;
import net.syvitro.downloader.free.music.R;

public class AudioListFragment extends BaseBannerFragment implements CompletionNotifier.CompletionListener {

    public RecyclerView recyclerView;

    /**
     * Backing list for the adapter; loadMusic clears and refills this same instance rather than
     * replacing it.
     */
    public ArrayList<Music> musicList = new ArrayList<>();

    public BaseListAdapter<Music> adapter = null;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    /**
     * Replaces musicList's contents with the DAO result, and a null or empty result leaves the
     * list empty. Any exception while pushing the list to the adapter is printed and swallowed.
     */
    public final void loadMusic() {
        ArrayList<Music> musics = MediaDao.getInstance().getDownloadedMusic(getContext());
        if (musicList.size() > 0) {
            musicList.clear();
        }
        if (musics != null && musics.size() > 0) {
            musicList.addAll(musics);
        }
        try {
            updateMusicList(musicList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call after a view is built creates the adapter, its click listener and a linear
     * layout manager; later calls only hand the items to the existing adapter. The loading
     * indicator is hidden first, and that step fails silently when the host is not a
     * DownloadAudioActivity.
     */
    public final void updateMusicList(ArrayList<Music> musics) {
        try {
            ((DownloadAudioActivity) getActivity()).setLoadingVisible(false);
        } catch (Exception e) {
            // ignore it.
        }
        if (adapter == null) {
            adapter = new MusicListAdapter(musics);
            adapter.setListener(new MusicAdapterListener(this));

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(musics);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMusic();

        // Registered after the first load, so completions during this view's life trigger reloads.
        CompletionNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so no reload runs against a destroyed
        // view.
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
        loadMusic();
    }

    /**
     * Static accessors used by the listener and callback classes in this package.
     */
    public static void updatePlayerOffset(AudioListFragment fragment) {
        fragment.updateFragmentPlayerOffset();
    }

    public static BaseListAdapter<Music> getAdapter(AudioListFragment fragment) {
        return fragment.adapter;
    }

    public static void showToast(AudioListFragment fragment, int resId) {
        fragment.showToastResId(resId);
    }

}
