/*
 * Drives the Music tab of MainActivity under Robolectric against the real MediaDao: each test
 * seeds sets and playlists, builds the tab with openTab(), and then checks counts, order,
 * navigation and playback. fresh() drops the shared singletons before every test so nothing
 * carries over from an earlier one. row() forces a measure and layout so that view holders exist
 * before they are read. dialog(), name() and pick() always act on the latest dialog shown, so they
 * must be called in the order the screens open their dialogs. LocalMusicTest imports these static
 * helpers as well.
 */
package app.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;


import com.android.common.player.audio.AudioStack;
import com.android.common.player.bean.Music;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.dialog.PlaylistPickDialog;
import app.player.control.DelegatingPlayerControl;
import app.playlist.events.PlaylistNotifier;
import net.syvitro.downloader.free.music.AudioUPlaylistActivity;
import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RecentsActivity;
import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.VideoPlayerService;

/** The Music tab as MainActivity shows it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryTabTest {
    /**
     * The Robolectric application, used as the Context for every MediaDao call and as the place
     * where started activities are queued.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        // Dropping the held singletons and the player target lets each test start without data or
        // playback left over from an earlier test.
        MediaDao.instance = null;
        AppSettings.instance = null;
        PlaylistNotifier.instance = null;
        DelegatingPlayerControl.getInstance().setTarget(null);
    }

    /** The floating video player, started as MainActivity asks the host to. */
    static VideoPlayerService videoPlayer() {
        // Overlay permission is granted before the service is built, matching the state in which
        // MainActivity starts it.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildService(VideoPlayerService.class).create().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        // Builds whichever activity the last click started, using that Intent so extras such as
        // the playlist reach the screen. getNextStartedActivity() takes the entry off the queue,
        // so call this once per click.
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
    }

    static String bar(VideoPlayerService player) {
        // Runs main-looper tasks due within the next 50 ms so the player's title update has landed
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return player.playerView.barTitle.getText().toString();
    }

    static MediaDao dao() {
        return MediaDao.getInstance();
    }

    /**
     * Builds a bare song whose title comes from its id; for example, music("a") has the title
     * "Song a".
     */
    static Music music(String id) {
        Music m = new Music();
        m.id = id;
        m.title = "Song " + id;
        return m;
    }

    static Video video(String id) {
        Video v = new Video();
        v.id = id;
        v.title = "Title " + id;
        return v;
    }

    static LibraryFragment openTab() {
        // A new MainActivity is built on every call, so calling this again acts as a restart that
        // reloads everything from the database.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (LibraryFragment) main.musicFragment;
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // The list is given 720x1280 pixels, which is the config's 360x640dp at xhdpi (2x), so the
        // RecyclerView binds holders for the visible positions. A position that is off screen or
        // past the end has no holder, and this call then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(LibraryFragment tab) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items in the order shown, which can differ from the database order.
        for (UPlaylist p : tab.adapter.getItems()) titles.add(p.title);
        return titles;
    }

    /** The dialog or sheet in front. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Names a new playlist in the open input dialog. */
    static void name(String name) {
        ((TextView) dialog().findViewById(R.id.edit)).setText(name);
        click(dialog(), R.id.positive);
    }

    /** Picks a playlist by title in the open picker and confirms. */
    static void pick(String title) {
        PlaylistPickDialog picker = (PlaylistPickDialog) ShadowDialog.getLatestDialog();
        // Sets the selection on the picker directly instead of tapping a row. If no title matches,
        // the earlier selection stays and is confirmed.
        for (UPlaylist p : picker.adapter.getItems()) if (p.title.equals(title)) picker.selected = p;
        click(dialog(), R.id.positive);
    }

    @Test
    public void tabShowsTheCardsAndPlaylistsAndOpensEachScreen() {
        AppSettings.getInstance().setDownloadEnabled(true);  // the server's media_type "2"
        dao().addMusicToSet(app, "_audio_", music("a"));
        dao().addMusicToSet(app, "_audio_", music("b"));
        dao().addVideoToSet(app, "_video_", video("v"));
        dao().addPlaylist(app, "Clips", 1);
        dao().addPlaylist(app, "Mix", 2);
        LibraryFragment tab = openTab();
        View root = tab.rootView;
        // Two songs are in the audio set; the video card shows "1 songs" for its one video,
        // because the label is not pluralised.
        assertEquals("2 songs", text(root, R.id.defaultAudioSubtitle));
        assertEquals("1 songs", text(root, R.id.defaultVideoSubtitle));
        // Playlists are listed newest first: Mix was added after Clips.
        assertEquals(Arrays.asList("Mix", "Clips"), titles(tab));
        // Row 0 is Mix, which holds nothing yet.
        assertEquals("0 songs", text(row(tab.recyclerView, 0), R.id.subtitle));

        // Screens and button ids are matched by index, and each click must start exactly one
        // activity, which the assertion then takes off the queue.
        String[] screens = {".LocalMusicActivity", ".RecentsActivity", ".DownloadAudioActivity",
                ".DownloadVideoActivity", ".AudioUPlaylistActivity", ".VideoUPlaylistActivity"};
        int[] ids = {R.id.localMusic, R.id.recent, R.id.downloadAudio, R.id.downloadVideo,
                R.id.defaultAudioSet, R.id.defaultVideoSet};
        for (int i = 0; i < ids.length; i++) {
            click(root, ids[i]);
            assertEquals(screens[i], shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
        }
        // Row 1 is Clips, added with type 1. It opens the video playlist screen and passes the
        // playlist in the "data" extra.
        row(tab.recyclerView, 1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(".VideoUPlaylistActivity", intent.getComponent().getShortClassName());
        assertEquals("Clips", ((UPlaylist) intent.getParcelableExtra("data")).title);

        // Once the settings instance is dropped, the download switch set above no longer applies,
        // and a new tab hides the audio download card.
        AppSettings.instance = null;
        assertEquals(View.GONE, openTab().rootView.findViewById(R.id.downloadAudio).getVisibility());
    }

    /** Drags the first playlist row onto the second, as the edit mode's handle does. */
    static void dragFirstOntoSecond(LibraryFragment tab) throws Exception {
        // Calls onMove the way the drag handle would, without any touch gesture. The lookup
        // depends on the support library's private field name mCallback and throws
        // NoSuchFieldException if that name is not present.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        row(tab.recyclerView, 0);  // lays the rows out
        ((ItemTouchHelper.Callback) callback.get(tab.itemTouchHelper)).onMove(tab.recyclerView,
                tab.recyclerView.findViewHolderForAdapterPosition(0),
                tab.recyclerView.findViewHolderForAdapterPosition(1));
    }

    @Test
    public void createDeleteAndReorderPlaylistsKeptAfterARestart() throws Exception {
        dao().addPlaylist(app, "Old", 1);
        LibraryFragment tab = openTab();
        View root = tab.rootView;
        // Choosing audio and confirming opens the name dialog. An empty name shows the contentNull
        // toast and adds nothing.
        click(root, R.id.layoutCreate);
        click(dialog(), R.id.typeAudio);
        click(dialog(), R.id.positive);
        name("");
        assertEquals(app.getString(R.string.contentNull), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Old"), titles(tab));
        click(root, R.id.layoutCreate);
        click(dialog(), R.id.typeAudio);
        click(dialog(), R.id.positive);
        name("Mix");
        // The new audio playlist goes on top and is stored with media type 2.
        assertEquals(Arrays.asList("Mix", "Old"), titles(tab));
        assertEquals(2, tab.adapter.getItems().get(0).mediaType);

        // Edit mode shows the end-edit button and a drag handle on each row.
        click(root, R.id.edit);
        assertEquals(View.VISIBLE, root.findViewById(R.id.endEdit).getVisibility());
        assertEquals(View.VISIBLE, row(tab.recyclerView, 0).findViewById(R.id.order).getVisibility());
        dragFirstOntoSecond(tab);

        tab = openTab();  // a restart: the order comes back from the database
        // The drag swapped Mix and Old, and the swap was written to the database, so the rebuilt
        // tab lists Old first.
        assertEquals(Arrays.asList("Old", "Mix"), titles(tab));
        click(tab.rootView, R.id.edit);
        // Deleting row 0 (Old) in edit mode removes it from the adapter and, as the next new tab
        // confirms, from the database.
        click(row(tab.recyclerView, 0), R.id.delete);
        assertEquals(Arrays.asList("Mix"), titles(tab));
        assertEquals(Arrays.asList("Mix"), titles(openTab()));
    }

    @Test
    public void aDeleteThenAMoveThenANewPlaylistKeepTheShownOrder() throws Exception {
        // Shown newest first, the list starts as D, C, B, A. Deleting row 1 gives D, B, A;
        // dragging row 0 onto row 1 gives B, D, A; the new playlist E then goes on top, giving E,
        // B, D, A.
        for (String title : new String[]{"A", "B", "C", "D"}) dao().addPlaylist(app, title, 1);
        LibraryFragment tab = openTab();
        click(tab.rootView, R.id.edit);
        click(row(tab.recyclerView, 1), R.id.delete);
        dragFirstOntoSecond(tab);
        click(tab.rootView, R.id.layoutCreate);
        click(dialog(), R.id.typeVideo);
        click(dialog(), R.id.positive);
        name("E");
        assertEquals(Arrays.asList("E", "B", "D", "A"), titles(tab));
        List<String> kept = new ArrayList<>();
        for (UPlaylist p : dao().getPlaylists(app, false)) kept.add(p.title);
        // The stored order read back must equal the shown order, which proves that each step saved
        // its positions.
        assertEquals(titles(tab), kept);
    }

    @Test
    public void audioPlaylistPlaysARowAddsItToAnotherListAndPlaysAll() throws Exception {
        // The stack is stopped in finally so that a failed assertion does not leave it running.
        AudioStack stack = new AudioStack().start();
        try {
            dao().addMusicToSet(app, "_audio_", stack.track("a", 10000));
            dao().addMusicToSet(app, "_audio_", stack.track("b", 10000));
            dao().addPlaylist(app, "Mix", 2);
            LibraryFragment tab = openTab();
            click(tab.rootView, R.id.defaultAudioSet);
            AudioUPlaylistActivity screen = open(AudioUPlaylistActivity.class);
            assertEquals("Favourite songs", screen.titleView.getText().toString());
            // Tapping row 1 plays song b; await polls until the stack reports that id.
            row(screen.videoList, 1).performClick();
            AudioStack.await(() -> stack.music != null && "b".equals(stack.music.id));

            // Song a, on row 0, is added to Mix through the row menu. The tab that is still alive
            // underneath then shows "1 songs" on Mix's row.
            click(row(screen.videoList, 0), R.id.more);
            click(dialog(), R.id.addToPlaylist);
            pick("Mix");
            assertTrue(dao().hasMusicInSet(app, tab.adapter.getItems().get(0).id, "a"));
            assertEquals("1 songs", text(row(tab.recyclerView, 0), R.id.subtitle));

            // The round button plays the whole list, and the awaited play mode and playing state
            // confirm it.
            click(screen.getWindow().getDecorView(), R.id.floatButton);
            AudioStack.await(() -> "_music_mode_random_".equals(stack.player.get().playMode)
                    && stack.player.get().player.isPlaying());
        } finally {
            stack.stop();
        }
    }

    @Test
    public void videoPlaylistPlaysInTheFloatingPlayerAddsToAnotherListAndPlaysAll() {
        // The floating player must exist before anything is played so that bar() has a view to
        // read.
        VideoPlayerService player = videoPlayer();
        UPlaylist clips = dao().addPlaylist(app, "Clips", 1);
        UPlaylist other = dao().addPlaylist(app, "Other", 1);
        dao().addVideoToSet(app, clips.id, video("v1"));
        dao().addVideoToSet(app, clips.id, video("v2"));
        LibraryFragment tab = openTab();
        // Row 1 is Clips, because Other was added later and sits on row 0.
        row(tab.recyclerView, 1).performClick();
        VideoUPlaylistActivity screen = open(VideoUPlaylistActivity.class);
        ShadowSettings.setCanDrawOverlays(false);  // asks for the overlay first
        click(screen.getWindow().getDecorView(), R.id.floatButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        click(screen.getWindow().getDecorView(), R.id.floatButton);
        // With permission granted, the same button plays the list. The first title can be either
        // video, so the bar is matched against both.
        assertTrue(bar(player).matches("Title v[12]"));
        assertEquals(2, player.playerView.playlistAdapter.getItems().size());
        // Tapping row 1 switches the floating player to v2.
        row(screen.videoList, 1).performClick();
        assertEquals("Title v2", bar(player));

        click(row(screen.videoList, 0), R.id.more);
        click(dialog(), R.id.addToPlaylist);
        pick("Other");
        assertTrue(dao().hasVideoInSet(app, other.id, "v1"));
    }

    @Test
    public void recentsPlayTheirRowsAndCollectingThereCountsOnTheCards() throws Exception {
        AudioStack stack = new AudioStack().start();
        try {
            VideoPlayerService player = videoPlayer();
            // One recent song and one recent video fill the two recents pages.
            dao().addRecentMusic(app, stack.track("a", 10000));
            dao().addRecentVideo(app, video("v1"));
            LibraryFragment tab = openTab();
            click(tab.rootView, R.id.recent);
            RecentsActivity recents = open(RecentsActivity.class);
            assertEquals("Songs", recents.tabLayout.getTabAt(0).getText().toString());
            assertEquals("Videos", recents.tabLayout.getTabAt(1).getText().toString());
            // The pages are assumed to come back in tab order: songs first, videos second.
            List<Fragment> pages = recents.getSupportFragmentManager().getFragments();
            RecyclerView songs = ((MusicListFragment) pages.get(0)).recyclerView;
            RecyclerView videos = ((VideoListFragment) pages.get(1)).recyclerView;

            row(songs, 0).performClick();
            AudioStack.await(() -> stack.music != null && "a".equals(stack.music.id));
            row(videos, 0).performClick();
            assertEquals("Title v1", bar(player));

            // Collect in the more menu adds each item to its favourites set, and the tab still
            // open underneath updates the card count to 1.
            click(row(songs, 0), R.id.more);
            click(dialog(), R.id.collect);
            assertEquals("1 songs", text(tab.rootView, R.id.defaultAudioSubtitle));
            click(row(videos, 0), R.id.more);
            click(dialog(), R.id.collect);
            assertEquals("1 songs", text(tab.rootView, R.id.defaultVideoSubtitle));
        } finally {
            stack.stop();
        }
    }
}
