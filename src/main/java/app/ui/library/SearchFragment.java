/*
 * Search screen made of a SearchView, history and hot-tag views, and a paged list of video results
 * under a loading overlay. The search view, history view and hot-tag view each get a listener
 * class built on this fragment. search cancels calls tagged "search", then sends the keyword and
 * current page through HttpClient with a SearchCallback. Results live in the shared results list,
 * which updateList pushes into a VideoAdapter with a SearchLoadMoreListener attached for
 * scrolling. The static helpers give these separate listener classes access to the fragment's
 * fields and methods.
 */
package app.ui.library;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.dialog.VideoActionDialog;
import app.net.HttpClient;
import app.common.data.RequestParams;
import app.ui.adapter.LoadMoreAdapter;
import app.ui.adapter.VideoAdapter;
import app.ui.content.BaseBannerFragment;
import app.widget.ScrollStateListener;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.views.search.History;
import net.syvitro.downloader.free.music.views.search.HotTag;

public class SearchFragment extends BaseBannerFragment {

    public SearchView searchView;

    public History historyView;

    public HotTag hotTagView;

    public FrameLayout loadingView;

    public RecyclerView resultList;

    /**
     * Page number sent with the next search. nextPage returns the current value and then advances
     * it, and setPage overwrites it.
     */
    public int page = 1;

    /**
     * Null until the first updateList after a view is built, and set back to null in
     * onDestroyView.
     */
    public LoadMoreAdapter<Video> adapter = null;

    /**
     * Result list the adapter is built on; the callback classes reach it through getResults.
     */
    public ArrayList<Video> results = new ArrayList<>();

    /**
     * Created once per fragment, so onDestroyView removes the same instance that updateList added.
     */
    public ScrollStateListener scrollListener = new SearchLoadMoreListener(this);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initViews() {
        searchView = (SearchView) rootView.findViewById(R.id.searchView);
        historyView = (History) rootView.findViewById(R.id.history);
        hotTagView = (HotTag) rootView.findViewById(R.id.hotTag);

        resultList = (RecyclerView) rootView.findViewById(R.id.recycler);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading);

        // initSearchView runs before bindListeners, and the loading overlay starts hidden.
        initSearchView();

        bindListeners();

        loadingView.setOnClickListener(new SearchClickListener(this));

        setLoadingVisible(false);
    }

    public final void initSearchView() {
        // Expanding the action view and turning off iconified mode keep the text field open.
        // clearFocus after enabling touch focus leaves the field unfocused at start.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint(getString(R.string.queryHint));

        searchView.setFocusableInTouchMode(true);
        searchView.clearFocus();
        try {
            // The inner text field is looked up by id and restyled with no background and white
            // text and hint. Any failure is swallowed and the default look stays.
            EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
            editText.setBackground(null);
            editText.setTextColor(Color.parseColor("#ffffff"));
            editText.setHintTextColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            // no propagation.
        }
    }

    public final void updateList() {
        if (adapter == null) {
            // The first call for a view builds the adapter with its item listener, a vertical
            // layout manager and the scroll listener; later calls just pass results to setItems.
            adapter = new VideoAdapter(results);
            adapter.setListener(new VideoSearchItemListener(this));

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            resultList.setLayoutManager(manager);
            resultList.addOnScrollListener(scrollListener);
            resultList.setAdapter(adapter);
        } else {
            adapter.setItems(results);
        }
        if (adapter != null) {
            // Runs after either branch, so each update sets the adapter's load state to 2.
            adapter.setLoadState(2);
        }
        // The list is made visible here if it is GONE, so results show once an update arrives.
        if (resultList != null && resultList.getVisibility() == View.GONE) {
            resultList.setVisibility(View.VISIBLE);
        }
    }

    public final void bindListeners() {
        historyView.setListener(new SearchHistoryItemListener(this));

        hotTagView.setListener(new SearchSuggestionListener(this));

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public void onDestroyView() {
        if (resultList != null) {
            // Removes the scroll listener before detaching the adapter, matching what updateList
            // attached.
            resultList.removeOnScrollListener(scrollListener);
            resultList.setAdapter(null);
        }
        // The next view builds its own adapter, layout manager and listeners.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (searchView == null) return; // the pager sets the hint before the view exists
        try {
            // When the page is hidden, focus is cleared and made unavailable. When it is shown
            // again, focusability is restored but focus is not requested.
            if (!isVisibleToUser) {
                searchView.setFocusable(false);
                searchView.setFocusableInTouchMode(false);
                searchView.clearFocus();
            } else {
                searchView.setFocusable(true);
                searchView.setFocusableInTouchMode(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void search(String keyword) {
        // cancel previous calls.
        setLoadingVisible(true);
        // The same "search" tag is used to cancel and to send, so a new search first cancels
        // pending calls under that tag. The page sent is the current value of page, which callers
        // change through setPage or nextPage.
        HttpClient.getInstance().cancelCalls("search");

        Map<String, String> params = new HashMap<>();
        params.put("q", keyword);
        params.put("page", String.valueOf(page));

        HttpClient.getInstance().getWithUserAgent("http://search.example/api/search", RequestParams.addCommonParams(params), "search", new SearchCallback(this));
    }

    public final void showVideoEditor(Video video) {
        // A null video throws NullPointerException with a message, and no dialog is opened.
        if (video == null) {
            throw new NullPointerException("edit video item can not be null !!!");
        }

        VideoActionDialog dialog = new VideoActionDialog(getActivity());
        dialog.setItem(video);
        // This editor uses the overlay, while the one in DownloadedVideoListFragment does not.
        dialog.setUseOverlay(true);
        // It offers the download option too (VideoActionCallback handles option 2).
        dialog.setDownloadVisible(true);

        // VideoActionCallback handles choice 1, a video playlist, and choice 2, a download.
        dialog.setListener(new VideoActionCallback(this, video));
        dialog.show();
    }

    public static SearchView getSearchView(SearchFragment fragment) {
        return fragment.searchView;
    }

    public static History getHistoryView(SearchFragment fragment) {
        return fragment.historyView;
    }

    public static void updatePlayerOffset(SearchFragment fragment) {
        fragment.updateFragmentPlayerOffset();
    }

    /**
     * Post-increment: with page at 3, this returns 3 and leaves page at 4.
     */
    public static int nextPage(SearchFragment fragment) {
        return fragment.page++;
    }

    public static RecyclerView getResultList(SearchFragment fragment) {
        return fragment.resultList;
    }

    public static LoadMoreAdapter<Video> getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList<Video> getResults(SearchFragment fragment) {
        return fragment.results;
    }

    public static void updateAdapter(SearchFragment fragment) {
        fragment.updateList();
    }

    public static void setLoading(SearchFragment fragment, boolean loading) {
        fragment.setLoadingVisible(loading);
    }

    public static void showToast(SearchFragment fragment, int resId) {
        fragment.showToastResId(resId);
    }

    public static void openVideoEditor(SearchFragment fragment, Video video) {
        fragment.showVideoEditor(video);
    }

    public static void runSearch(SearchFragment fragment, String keyword) {
        fragment.search(keyword);
    }

    /**
     * Returns the value just stored.
     */
    public static int setPage(SearchFragment fragment, int page) {
        fragment.page = page;
        return fragment.page;
    }

}
