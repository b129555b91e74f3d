/*
 * Exercises the FM tab of MainActivity after a full app start against backend.BackendStub. It
 * covers the group chips and the songs of the chosen group, playback through VideoPlayerService
 * behind the overlay permission check, the player's reports shown in the tab's controls, and the
 * song menu that adds to playlists, creates playlists and starts a download. MediaDao's cached
 * instance is cleared before each test, and openTab waits until the tab holds songs. The YouTube
 * player is replaced by a recording proxy so that seek and pause calls can be checked without a
 * real player.
 */
package app.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.reflect.Proxy;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.dao.MediaDao;
import app.dialog.DownloadDialog;
import app.dialog.InputDialog;
import app.dialog.PlaylistPickDialog;
import app.dialog.VideoActionDialog;
import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RewardActivity;
import net.syvitro.downloader.free.music.StartApp;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.player.VideoPlayerService;
import net.syvitro.downloader.free.music.player.custom.MyPlayerView;
import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

/** The FM tab, opened from the app's start with the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FmTabTest {
    static final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() {
        // Clears the cached MediaDao so that playlists made in one test do not appear in the next.
        MediaDao.instance = null;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the app anew for each test and returns only once the first group's songs are loaded.
     */
    static FmFragment openTab() throws Exception {
        backend.BackendStub.startAsProxy();
        List<Activity> shown = StartApp.launch(true, 90000);
        FmFragment fm = (FmFragment) ((MainActivity) shown.get(shown.size() - 1)).fmFragment;
        idleUntil(() -> fm.videos.size() > 0);
        return fm;
    }

    static List<String> titles(List<Video> videos) {
        List<String> titles = new ArrayList<>();
        for (Video v : videos) titles.add(v.title);
        return titles;
    }

    /**
     * Lays the chip row out at 720 by 96 px so that holders for the chips exist, then returns the
     * chip's title view.
     */
    static TextView chip(FmFragment fm, int position) {
        RecyclerView list = fm.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 96);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
    }

    /**
     * Runs the main looper after the click so that the work it posts is done before the
     * assertions.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabOpensWithTheGroupsAndTheFirstGroupsSongs() throws Exception {
        FmFragment fm = openTab();
        assertEquals("Pop", chip(fm, 0).getText().toString());
        assertEquals("Calm", chip(fm, 2).getText().toString());
        // The first chip is selected when the tab opens.
        assertTrue(chip(fm, 0).isSelected());
        assertEquals(Arrays.asList("Morning Light", "Paper Planes Home", "Neon Rain", "Run the City"), titles(fm.videos));
        assertEquals(4, fm.viewPager.getAdapter().getCount());
        assertEquals("Morning Light", fm.titleView.getText().toString());
    }

    @Test
    public void aChipLoadsItsGroupAndASwipeShowsTheTitle() throws Exception {
        FmFragment fm = openTab();
        // The pager is moved away first to show that loading a group resets it to 0.
        fm.viewPager.setCurrentItem(1);
        chip(fm, 1).performClick();
        idleUntil(() -> "Iron Hearts".equals(fm.videos.get(0).title));
        assertEquals(0, fm.viewPager.getCurrentItem());
        assertTrue(chip(fm, 1).isSelected());
        assertFalse(chip(fm, 0).isSelected());
        // The second group has three songs, so the pager has three pages.
        assertEquals(3, fm.viewPager.getAdapter().getCount());
        assertEquals("Iron Hearts", fm.titleView.getText().toString());
        // Swiping to a page shows that page's song title.
        fm.viewPager.setCurrentItem(2);
        assertEquals("Broken Amp", fm.titleView.getText().toString());
    }

    @Test
    public void playAsksForTheOverlayThenPlaysAndFollowsThePlayer() throws Exception {
        FmFragment fm = openTab();
        ShadowSettings.setCanDrawOverlays(false);
        // Without the overlay permission, play opens an alert whose positive button sends the user
        // to the overlay settings screen.
        click(fm.rootView, R.id.playState);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The created service instance receives the playlist set by the play click; it starts out
        // empty.
        VideoPlayerService service = Robolectric.buildService(VideoPlayerService.class).create().get();
        assertTrue(service.playlist.isEmpty());
        fm.viewPager.setCurrentItem(1);
        // Playing from page 1 loads every song of the group with position 1.
        click(fm.rootView, R.id.playState);
        assertEquals(titles(fm.videos), titles(service.playlist));
        assertEquals(1, service.position);
        CustomPlayerView view = service.playerView;
        assertEquals("Paper Planes Home", view.barTitle.getText().toString());

        // The YouTube player (the host's part) reports its state, duration and position.
        List<String> calls = new ArrayList<>();
        // The proxy records each method name with its arguments; the ternary only turns add's
        // boolean into the null that the handler returns.
        MyPlayerView.setYouTubePlayer(view.player, (YouTubePlayer) Proxy.newProxyInstance(
                YouTubePlayer.class.getClassLoader(), new Class<?>[]{YouTubePlayer.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : Arrays.toString(args))) ? null : null));
        // Player events go straight to the listener in seconds; the tab shows 65 s as 01:05, 30 s
        // as 00:30, and puts 30000 ms on the progress bar.
        view.player.youTubeListener.onStateChange(null, PlayerConstants.PlayerState.PLAYING);
        view.player.youTubeListener.onVideoDuration(null, 65);
        view.player.youTubeListener.onCurrentSecond(null, 30);
        assertTrue(fm.playStateButton.isSelected());
        assertEquals("01:05", fm.totalText.getText().toString());
        assertEquals("00:30", fm.progressText.getText().toString());
        assertEquals(30_000, fm.progressBar.getProgress());

        // A user drag to 40000 ms, then a tap on play while playing, makes the player get seekTo
        // with 40 seconds and then pause.
        shadowOf(fm.progressBar).getOnSeekBarChangeListener().onProgressChanged(fm.progressBar, 40_000, true);
        click(fm.rootView, R.id.playState);
        assertEquals(Arrays.asList("seekTo[40.0]", "pause"), calls);

        // next moves the position from 1 to 2; two taps on previous go back to 0, and the bar
        // title follows.
        click(fm.rootView, R.id.next);
        assertEquals(2, service.position);
        click(fm.rootView, R.id.previous);
        click(fm.rootView, R.id.previous);
        assertEquals(0, service.position);
        assertEquals("Morning Light", view.barTitle.getText().toString());

        // mode switches to single-song mode, and the button icon changes with it.
        click(fm.rootView, R.id.mode);
        assertEquals("_music_mode_single_", service.playMode);
        assertEquals(R.mipmap.ic_single, shadowOf(fm.modeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theMenuAddsToAPlaylistCreatesOneAndDownloads() throws Exception {
        FmFragment fm = openTab();
        UPlaylist mine = MediaDao.getInstance().addPlaylist(app, "Mine", 1);
        // msg opens the song menu for the current song, the first of the group.
        click(fm.rootView, R.id.msg);
        VideoActionDialog menu = (VideoActionDialog) ShadowDialog.getLatestDialog();
        assertEquals("Morning Light", menu.item.title);
        click(menu.getWindow().getDecorView(), R.id.addToPlaylist);
        PlaylistPickDialog picker = (PlaylistPickDialog) ShadowDialog.getLatestDialog();
        for (UPlaylist p : picker.adapter.getItems()) if (p.title.equals("Mine")) picker.selected = p;
        click(picker.getWindow().getDecorView(), R.id.positive);
        assertEquals("aB3dE5fG7h1", MediaDao.getInstance().getVideoSet(app, mine.id).get(0).id);

        // The empty name is refused with the contentNull toast and creates nothing; "Radio picks"
        // is created, and the list comes back newest first, each entry with media type 1.
        for (String name : new String[]{"", "Radio picks"}) {
            click(fm.rootView, R.id.msg);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.addToPlaylist);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.layoutCreate);
            InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
            input.input.setText(name);
            click(input.getWindow().getDecorView(), R.id.positive);
        }
        assertEquals(app.getString(R.string.contentNull), ShadowToast.getTextOfLatestToast());
        List<String> names = new ArrayList<>();
        for (UPlaylist p : MediaDao.getInstance().getPlaylists(app, false)) names.add(p.title + "/" + p.mediaType);
        assertEquals(Arrays.asList("Radio picks/1", "Mine/1"), names);

        click(fm.rootView, R.id.msg);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.download);
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The download dialog fills in its formats asynchronously; five entries are expected, and
        // the fifth is chosen.
        idleUntil(() -> download.formatContainer.getChildCount() == 5);
        download.formatContainer.getChildAt(4).performClick();
        // watchVideo opens RewardActivity carrying a DownloadBean whose url ends with the chosen
        // format's /137.mp4.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.watchVideo);
        Intent reward = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertTrue(((DownloadBean) reward.getParcelableExtra("data")).url.endsWith("/137.mp4"));
    }
}
