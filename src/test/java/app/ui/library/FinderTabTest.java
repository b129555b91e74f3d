/*
 * Starts the whole app with backend.BackendStub running as proxy and exercises the Finder tab of
 * MainActivity: the shortcut buttons, the world charts, album and artist song lists with paging,
 * the rotating banner, the hot artists strip and the playlists grid. Each test clicks a view,
 * reads the Intent recorded for that click, and often builds the started activity itself from that
 * Intent with Robolectric. Replies are handled off the main thread, so waits go through idleUntil,
 * which alternates short sleeps with runs of the main looper. Lists are measured and laid out by
 * hand before their rows are read.
 */
package app.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.dao.MediaDao;
import app.dialog.PlaylistPickDialog;
import app.dialog.VideoActionDialog;
import app.ui.content.BaseVideoListActivity;
import net.syvitro.downloader.free.music.AlbumContentsActivity;
import net.syvitro.downloader.free.music.ArtistContentsActivity;
import net.syvitro.downloader.free.music.ArtistListActivity;
import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.PlaylistsListActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.StartApp;
import net.syvitro.downloader.free.music.WorldListActivity;
import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.bean.Artist;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.VideoPlayerService;
import net.syvitro.downloader.free.music.views.finder.BannerView;
import net.syvitro.downloader.free.music.views.finder.FinderArtist;
import net.syvitro.downloader.free.music.views.finder.FinderPlaylists;

/** The Finder tab and the catalogue screens it opens, from the app's start with the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FinderTabTest {
    /**
     * Robolectric's application; its shadow keeps the queue of started activities that started
     * reads.
     */
    static final Application app = RuntimeEnvironment.getApplication();
    View root;

    @Before
    public void openTab() throws Exception {
        // Clears the cached MediaDao so that getInstance builds a new one for this test.
        MediaDao.instance = null;
        backend.BackendStub.startAsProxy();
        // The last activity in the list returned by launch is taken as MainActivity.
        List<Activity> shown = StartApp.launch(true, 90000);
        root = ((MainActivity) shown.get(shown.size() - 1)).finderFragment.rootView;
    }

    /**
     * Checks up to 200 times with 25 ms sleeps, about five seconds in all, running posted
     * main-thread work each time, then asserts the condition so that a timeout fails the test.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> titles(List<Video> videos) {
        List<String> titles = new ArrayList<>();
        for (Video v : videos) titles.add(v.title);
        return titles;
    }

    /**
     * Depth-first search that tries the view itself, then its children in order, and returns the
     * first match or null.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view and returns the app's own activity that the click started. */
    static Intent started(View view, Class<? extends Activity> type) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // start; if the click started nothing the result is null and the next line fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void size(RecyclerView list, int height) {
        // A RecyclerView here has no real window size, so an exact 720 px wide measure and layout
        // makes it create holders for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
    }

    static View row(RecyclerView list, int position) {
        // 2000 px is tall enough for the rows these tests read, so the holder at the position
        // exists.
        size(list, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String albumId(Intent intent) {
        // Content screens receive their album as the parcelable "data" extra.
        return ((Album) intent.getParcelableExtra("data")).getId();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens a song list with pages of two, waits for the first page, then scrolls for the rest. */
    static <T extends BaseVideoListActivity<?>> T pages(Class<T> type, Intent intent, List<String> songs) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        T activity = controller.get();
        // pageSize must be set before setup, because setup makes the first request.
        activity.pageSize = 2;
        controller.setup();
        idleUntil(() -> activity.videos.size() == 2);
        size(activity.videoList, 100); // a short screen, so that two rows fill it
        // Each page that arrives makes the list longer, so repeating the scroll to the end keeps
        // loading until all songs are in; three songs arrive as two and then one.
        activity.videoList.scrollBy(0, 100000);
        idleUntil(() -> activity.videos.size() == songs.size());
        assertEquals(songs, titles(activity.videos));
        // page starts at 1 and goes up once per non-empty page, so two pages give 3.
        assertEquals(3, activity.page);
        // The next page comes back empty: the footer row goes away.
        size(activity.videoList, 100);
        activity.videoList.scrollBy(0, 100000);
        // loadingView shows as soon as the request goes out and hides when the empty reply comes
        // back.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        idleUntil(() -> activity.loadingView.getVisibility() == View.GONE);
        // The footer sits at position songs.size(), right after the last song.
        View footer = row(activity.videoList, songs.size());
        assertEquals(View.GONE, footer.findViewById(R.id.rootView).getVisibility());
        // An empty page does not advance page.
        assertEquals(3, activity.page);
        return activity;
    }

    @Test
    public void dailyHotAndLatestOpenTheirFirstAlbumAndWorldTheChartsWhichOpenTheirAlbum() {
        // daily, hot and latest each open AlbumContentsActivity with the first album of their own
        // section.
        assertEquals("daily-1", albumId(started(root.findViewById(R.id.daily), AlbumContentsActivity.class)));
        assertEquals("hot-1", albumId(started(root.findViewById(R.id.hot), AlbumContentsActivity.class)));
        assertEquals("new-1", albumId(started(root.findViewById(R.id.latest), AlbumContentsActivity.class)));
        // The click only records the intent; building the activity from it is what opens the
        // charts screen.
        WorldListActivity world = Robolectric.buildActivity(WorldListActivity.class,
                started(root.findViewById(R.id.world), WorldListActivity.class)).setup().get();
        assertEquals("Charts", world.titleView.getText().toString());
        assertEquals("Rising", text(row(world.videoList, 1), R.id.title));
        assertEquals("chart-rising", albumId(started(row(world.videoList, 1), AlbumContentsActivity.class)));
    }

    @Test
    public void anAlbumShowsItsHeaderAndPagedSongsPlaysFromARowOrAtRandomAndHasTheRowMenu() throws Exception {
        AlbumContentsActivity album = pages(AlbumContentsActivity.class, started(root.findViewById(R.id.daily),
                AlbumContentsActivity.class), Arrays.asList("Morning Light", "Slow River", "Bassline Summer"));
        assertEquals("Daily Mix", album.titleView.getText().toString());

        // Without the overlay permission, tapping a song shows a dialog asking for it instead of
        // playing.
        ShadowSettings.setCanDrawOverlays(false);
        row(album.videoList, 1).performClick();
        assertEquals(app.getString(R.string.alertPermissionSubtitle), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ShadowSettings.setCanDrawOverlays(true);
        // Creating the service here gives the test an instance whose playlist and position the
        // clicks below update.
        VideoPlayerService service = Robolectric.buildService(VideoPlayerService.class).create().get();
        // The float button plays the whole list; after clearing, the row click plays the same list
        // starting from the tapped position 1.
        album.findViewById(R.id.floatButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(titles(album.videos), titles(service.playlist));
        service.playlist.clear();
        row(album.videoList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(titles(album.videos), titles(service.playlist));
        assertEquals(1, service.position);

        // The playlist is created through MediaDao before the menu opens, so the picker lists it.
        UPlaylist mine = MediaDao.getInstance().addPlaylist(app, "Mine", 1);
        row(album.videoList, 2).findViewById(R.id.more).performClick();
        VideoActionDialog menu = (VideoActionDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.download).getVisibility());
        menu.findViewById(R.id.addToPlaylist).performClick();
        PlaylistPickDialog picker = (PlaylistPickDialog) ShadowDialog.getLatestDialog();
        // The picker's selection is set directly instead of tapping its row.
        for (UPlaylist p : picker.adapter.getItems()) if (p.title.equals("Mine")) picker.selected = p;
        picker.findViewById(R.id.positive).performClick();
        // Row 2 is the third song, so Bassline Summer becomes the first entry of the playlist.
        assertEquals("Bassline Summer", MediaDao.getInstance().getVideoSet(app, mine.id).get(0).title);
    }

    @Test
    public void theBannerTurnsEveryThreeSecondsWithItsDotsAndATapOpensTheAlbum() {
        BannerView banner = find(root, BannerView.class);
        // The banner has two pages, so its position runs 0, 1, 0 and the dots follow.
        assertEquals(2, banner.indicator.count);
        shadowOf(Looper.getMainLooper()).idle();
        for (int turn = 0; turn < 2; turn++) {
            // The expected next page, wrapping from the last page back to 0.
            int next = (banner.viewPager.getCurrentItem() + 1) % 2;
            // Advancing the main looper clock by three seconds runs the banner's scheduled turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(next, banner.viewPager.getCurrentItem());
            assertEquals(next, banner.indicator.current);
        }
        View page = banner.viewPager.getChildAt(1);
        assertEquals("Hot Tracks", text(page, R.id.title));
        assertEquals("hot-1", albumId(started(page, AlbumContentsActivity.class)));
    }

    @Test
    public void hotArtistsShowSixOpenTheirSongsAndMoreOpensTheArtistGrid() throws Exception {
        FinderArtist artists = find(root, FinderArtist.class);
        // The strip stays hidden until its artists arrive.
        idleUntil(() -> artists.getVisibility() == View.VISIBLE);
        assertEquals("Hot artists", artists.titleView.getText().toString());
        // The strip shows six artists, while the full grid opened below lists seven.
        assertEquals(6, artists.recyclerView.getAdapter().getItemCount());
        Intent open = started(row(artists.recyclerView, 1), ArtistContentsActivity.class);
        assertEquals("The Static Kings", ((Artist) open.getParcelableExtra("data")).name);
        ArtistContentsActivity songs = pages(ArtistContentsActivity.class, open, Arrays.asList("Iron Hearts", "Highway Fire", "Broken Amp"));
        assertEquals("The Static Kings", songs.titleView.getText().toString());

        ArtistListActivity list = Robolectric.buildActivity(ArtistListActivity.class,
                started(artists.findViewById(R.id.more), ArtistListActivity.class)).setup().get();
        // The grid's adapter is null until its data arrives, so the check guards against that
        // first.
        idleUntil(() -> list.adapter != null && list.adapter.getItemCount() == 7);
        assertEquals("Lila Brooks", ((Artist) started(row(list.videoList, 6), ArtistContentsActivity.class).getParcelableExtra("data")).name);
    }

    @Test
    public void playlistsShowTheConfigsPlaylistsAndMoreOpensTheirGrid() {
        FinderPlaylists playlists = find(root, FinderPlaylists.class);
        RecyclerView grid = (RecyclerView) playlists.findViewById(R.id.recyclerView);
        assertEquals("Playlists", text(playlists, R.id.title));
        // The config gives three playlists, and each one opens its album.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("pl-chill", albumId(started(row(grid, 0), AlbumContentsActivity.class)));

        PlaylistsListActivity list = Robolectric.buildActivity(PlaylistsListActivity.class,
                started(playlists.findViewById(R.id.more), PlaylistsListActivity.class)).setup().get();
        assertEquals("Playlists", list.titleView.getText().toString());
        // Row 2 of the full list is the third playlist, Road Trip.
        assertEquals("Road Trip", text(row(list.videoList, 2), R.id.title));
        assertEquals("pl-road", albumId(started(row(list.videoList, 2), AlbumContentsActivity.class)));
    }
}
