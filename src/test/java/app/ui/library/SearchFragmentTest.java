/*
 * Drives the Search tab of MainActivity against a local HTTP back end that
 * BackendStub.startAsProxy() starts and that the app's HttpClient reaches through the JVM proxy
 * settings. Each test opens the main screen on pager page 3, submits queries through the
 * SearchView, and polls with waitFor(), which sleeps and runs the main looper until results or
 * views settle. Results, paging, history, hot tags and the dialogs of the result rows are then
 * checked through the fragment's fields.
 */
package app.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.dialog.DownloadDialog;
import app.dialog.InputDialog;
import app.dialog.PlaylistPickDialog;
import app.net.HttpClient;
import app.player.control.DelegatingPlayerControl;
import backend.BackendStub;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.player.VideoPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The Search tab of the main screen, with the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * Kept so that a test can pause, stop and destroy the screen and then reopen it.
     */
    private ActivityController<MainActivity> controller;
    private SearchFragment search;

    @Before
    public void openTheTab() throws Exception {
        BackendStub.startAsProxy();
        // Pooled connections may still point at an earlier proxy port, so they are dropped before
        // the first request.
        HttpClient.getInstance().getClient().connectionPool().evictAll();
        DelegatingPlayerControl.getInstance().setTarget(null);
        open();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Page 3 of the pager holds the search tab. The fragment is read after idling, once that
        // page has been made.
        controller.get().viewPager.setCurrentItem(3);
        idle();
        search = (SearchFragment) controller.get().searchFragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 20 ms apart, which is about 4 seconds plus idle time, before the
        // final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Submits from the search field and waits until the loading view is gone. */
    private void submit(String query) throws InterruptedException {
        search.searchView.setQuery(query, true);
        // Submitting with true starts the search. The loading view hides when the request ends,
        // whether it succeeds or fails.
        waitFor(() -> search.loadingView.getVisibility() == View.GONE);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Results are held as plain objects and cast to Video here.
        for (Object video : search.results) titles.add(((Video) video).title);
        return titles;
    }

    private List<String> history() {
        return new ArrayList<>(search.historyView.adapter.getItems());
    }

    private View row(RecyclerView list, int position) throws InterruptedException {
        // Rows appear only after results arrive and the list lays them out, hence the wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void submittingSearchesPagesOnScrollAndKeepsTheQuery() throws Exception {
        // An empty submission starts no search and leaves the loading view hidden.
        search.searchView.setQuery("", true);
        assertEquals(View.GONE, search.loadingView.getVisibility());
        submit("e");
        // The first page holds 10 results, and the query enters the history.
        assertEquals(10, search.results.size());
        assertEquals(Arrays.asList("e"), history());
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        row(search.resultList, 0);
        // Scrolling past the end loads the next page, which grows the list to 12; page reads 3
        // after that second load.
        search.resultList.scrollBy(0, 100000);
        waitFor(() -> search.results.size() == 12);
        assertEquals(Arrays.asList("Run the City", "Bassline Summer", "Night Drive"), titles().subList(9, 12));
        assertEquals(3, search.page);
        submit("light");
        // A new query replaces the results and goes before "e" in the history.
        assertEquals(Arrays.asList("Morning Light", "Garden Light"), titles());
        assertEquals(Arrays.asList("light", "e"), history());
    }

    @Test
    public void aFailedSearchShowsTheErrorAndHidesTheLoading() throws Exception {
        // Binding a socket and closing it gives a port with nothing listening, so pointing the
        // proxy there makes the request fail.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        HttpClient.getInstance().getClient().connectionPool().evictAll();
        try {
            submit("light");
            waitFor(() -> "Search failed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, search.results.size());
        } finally {
            // Restarting the back end puts the proxy settings back for later tests.
            BackendStub.startAsProxy();
        }
    }

    @Test
    public void theHistoryKeepsEightNewestFirstAcrossRestartsAndTapsSearchOrRemove() throws Exception {
        // After q1 to q9, keeping eight newest first gives q9 down to q2, which drops q1. Adding
        // q5 again moves it to the front.
        for (int i = 1; i <= 9; i++) search.historyView.addHistory("q" + i);
        search.historyView.addHistory("q5");
        // Destroying the screen and opening a new one checks that the history was saved.
        controller.pause().stop().destroy();
        open();
        assertEquals(Arrays.asList("q5", "q9", "q8", "q7", "q6", "q4", "q3", "q2"), history());
        assertEquals(View.VISIBLE, search.historyView.getVisibility());
        RecyclerView list = search.historyView.recyclerView;
        // Tapping the title on row 1 (q9) searches it and moves it to the front.
        row(list, 1).findViewById(R.id.title).performClick();
        waitFor(() -> search.loadingView.getVisibility() == View.GONE);
        assertEquals("q9", search.searchView.getQuery().toString());
        assertEquals("q9", history().get(0));
        // Before this tap the list is q9, q5, q8, and so on, so tapping the cover on row 2 removes
        // q8.
        row(list, 2).findViewById(R.id.cover).performClick();
        assertEquals(Arrays.asList("q9", "q5", "q7", "q6", "q4", "q3", "q2"), history());

        // taken off the window and put back, the list shows its rows again
        ViewGroup panel = (ViewGroup) search.historyView.getParent();
        panel.removeView(search.historyView);
        panel.addView(search.historyView);
        assertSame(search.historyView.adapter, list.getAdapter());
    }

    @Test
    public void hotTagsLoadFromTheBackEndAndATapSearchesTheTag() throws Exception {
        // Tags load asynchronously and the view shows once they arrive. Child 1 is "Kings", whose
        // search gives three results.
        waitFor(() -> search.hotTagView.getVisibility() == View.VISIBLE);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < search.hotTagView.tagLayout.getChildCount(); i++)
            tags.add(((TextView) search.hotTagView.tagLayout.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("Nova Lane", "Kings", "light", "DJ Kilo", "summer", "Mira Sato", "night"), tags);
        search.hotTagView.tagLayout.getChildAt(1).performClick();
        waitFor(() -> search.results.size() == 3);
        assertEquals(Arrays.asList("Iron Hearts", "Highway Fire", "Broken Amp"), titles());
        assertEquals("Kings", history().get(0));
    }

    @Test
    public void clearingTheTextClearsTheResults() throws Exception {
        submit("light");
        // Clearing the text without submitting empties the results and resets page to 1.
        search.searchView.setQuery("", false);
        assertEquals(View.GONE, search.resultList.getVisibility());
        assertEquals(0, search.results.size());
        assertEquals(1, search.page);
    }

    @Test
    public void aViewMadeAgainShowsTheNextResults() throws Exception {
        submit("light");
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Detaching and attaching again rebuilds the fragment's view, and the new result list must
        // get the same adapter.
        fragments.beginTransaction().detach(search).commitNow();
        fragments.beginTransaction().attach(search).commitNow();
        submit("light");
        assertSame(search.adapter, search.resultList.getAdapter());
    }

    @Test
    public void aResultTapPlaysTheResultsFromThereOrAsksForTheOverlay() throws Exception {
        submit("light");
        // Without overlay permission, a tap asks first, and confirming opens the overlay settings
        // screen.
        ShadowSettings.setCanDrawOverlays(false);
        row(search.resultList, 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(controller.get()).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The player is built before the second tap, and that tap on row 1 shows Garden Light in
        // its bar.
        VideoPlayerService player = Robolectric.buildService(VideoPlayerService.class).create().get();
        row(search.resultList, 1).performClick();
        waitFor(() -> player.playerView != null && "Garden Light".equals(player.playerView.barTitle.getText().toString()));
        // Destroys the player through the control at the end of the test.
        DelegatingPlayerControl.getInstance().destroy();
    }

    @Test
    public void moreAddsToAVideoPlaylistOrANewOneAndDownloadsThroughTheReward() throws Exception {
        // Download is switched on so that the more sheet shows its download button.
        AppSettings.getInstance().setDownloadEnabled(true);
        UPlaylist clips = MediaDao.getInstance().addPlaylist(controller.get(), "Clips", 1);
        submit("light");
        // Row 0 is Morning Light, and the picker's row 0 is Clips, so confirming stores the video
        // there.
        PlaylistPickDialog pick = (PlaylistPickDialog) more(0, R.id.addToPlaylist);
        row(pick.recyclerView, 0).performClick();
        pick.findViewById(R.id.positive).performClick();
        assertEquals("Morning Light", MediaDao.getInstance().getVideoSet(controller.get(), clips.id).get(0).title);
        // An empty name is tried first and shows the toast; "Evening" is then created as a type 1
        // playlist.
        for (String name : new String[]{"", "Evening"}) {
            more(0, R.id.addToPlaylist).findViewById(R.id.layoutCreate).performClick();
            InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.edit)).setText(name);
            input.findViewById(R.id.positive).performClick();
        }
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        List<String> names = new ArrayList<>();
        for (UPlaylist p : MediaDao.getInstance().getPlaylistsByType(controller.get(), false, 1)) names.add(p.title);
        assertTrue(names.toString(), names.contains("Evening"));

        // Result row 1 is Garden Light. Its download dialog lists 5 formats once they load, and
        // choosing the fifth and then watchVideo starts RewardActivity with that download in
        // "data".
        DownloadDialog download = (DownloadDialog) more(1, R.id.download);
        waitFor(() -> download.formatContainer.getChildCount() == 5);
        download.formatContainer.getChildAt(4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        Intent reward = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        DownloadBean bean = reward.getParcelableExtra("data");
        assertEquals("Garden Light", bean.title);
    }

    /** Taps "more" on a result row, then a button of the action sheet; returns the dialog it opens. */
    private android.app.Dialog more(int position, int button) throws InterruptedException {
        row(search.resultList, position).findViewById(R.id.more).performClick();
        View shown = ShadowDialog.getLatestDialog().findViewById(button);
        // The button must be visible before it is tapped, so an option that is hidden fails the
        // test here.
        assertEquals(View.VISIBLE, shown.getVisibility());
        shown.performClick();
        return ShadowDialog.getLatestDialog();
    }
}
