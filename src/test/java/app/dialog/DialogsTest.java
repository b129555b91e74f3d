/*
 * Robolectric tests that drive each dialog through its views: show it, click views by id, then
 * check the visible text and what reached the shared recorder. The recorder logs each answer as
 * "+" or "-" followed by the data's string form and keeps the last data. So a list such as
 * ["+null", "-null"] records both the order and the direction of the answers. setUp gives every
 * test a fresh themed activity and a fresh MediaDao. Some tests also depend on the player bridge,
 * the sleep timer, AppSettings or the backend stub.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.common.player.bean.Music;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.player.bridge.PlayerBridge;
import app.timer.SleepTimer;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance for each test, so calls and last start empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    private Object last;
    private final ResultCallback<Object> recorder = new ResultCallback<Object>() {
        public void onPositive(Object data) { calls.add("+" + data); last = data; }
        public void onNegative(Object data) { calls.add("-" + data); last = data; }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialogs inflate their layouts with this activity as context, so the app theme is set
        // on it.
        activity.setTheme(R.style.AppTheme);
        MediaDao.instance = null;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * RecyclerView only creates view holders after measure and layout. A fixed 720 by 1280 size
     * lets findViewHolderForAdapterPosition find rows.
     */
    private static RecyclerView laidOut(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogShowsItsTextsAndReportsBothAnswers() {
        ConfirmDialog dialog = new ConfirmDialog(activity).setTitleRes(R.string.contentNull).setSubtitle("All files").setSubtitleVisible(true);
        dialog.setListener(recorder);
        dialog.show();
        assertEquals(activity.getString(R.string.contentNull), text(dialog, R.id.title));
        assertEquals("All files", text(dialog, R.id.subtitle));
        // Positive reports "+null" and closes the dialog.
        click(dialog, R.id.positive);
        assertFalse(dialog.isShowing());
        dialog = new ConfirmDialog(activity);
        dialog.setListener(recorder).show();
        // The subtitle stays hidden unless setSubtitleVisible(true) is called.
        assertEquals(View.GONE, dialog.findViewById(R.id.subtitle).getVisibility());
        click(dialog, R.id.negative);
        assertEquals(Arrays.asList("+null", "-null"), calls);
    }

    @Test
    public void inputDialogPassesTheTypedText() {
        InputDialog dialog = new InputDialog(activity);
        dialog.setListener(recorder).show();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Road trip");
        click(dialog, R.id.positive);
        dialog = new InputDialog(activity);
        dialog.setListener(recorder).show();
        click(dialog, R.id.negative);
        assertEquals(Arrays.asList("+Road trip", "-null"), calls);
    }

    @Test
    public void mediaTypeDialogGivesTwoForAudioAndOneForVideo() {
        // A 0 here means pressing positive with nothing checked. Only two answers are expected, so
        // without a choice nothing is reported, but the dialog still closes. Audio gives 2 and
        // video gives 1.
        for (int id : new int[]{R.id.typeAudio, R.id.typeVideo, 0}) {
            MediaTypeDialog dialog = new MediaTypeDialog(activity);
            dialog.setListener(recorder).show();
            if (id != 0) ((RadioButton) dialog.findViewById(id)).setChecked(true);
            click(dialog, R.id.positive);
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("+2", "+1"), calls);
    }

    @Test
    public void playlistPickDialogListsPlaylistsOfItsTypeAndReportsPickOrCreate() {
        // Road has type 2 and Clips type 1. setType(2) leaves out Clips, and
        // setIncludeSystem(true) adds "_audio_" after the user playlists.
        UPlaylist road = MediaDao.getInstance().addPlaylist(activity, "Road", 2);
        MediaDao.getInstance().addPlaylist(activity, "Clips", 1);
        PlaylistPickDialog dialog = new PlaylistPickDialog(activity).setType(2).setIncludeSystem(true);
        dialog.setListener(recorder).show();
        RecyclerView list = laidOut(dialog);
        List<String> ids = new ArrayList<>();
        for (UPlaylist p : dialog.adapter.getItems()) ids.add(p.id);
        assertEquals(Arrays.asList(road.id, "_audio_"), ids);
        // Picking row 0 and then pressing positive reports Road's UPlaylist as the data.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(dialog, R.id.positive);
        assertEquals(road.id, ((UPlaylist) last).id);
        dialog = new PlaylistPickDialog(activity).setType(2);
        dialog.setListener(recorder).show();
        // The create row reports a negative answer with null data. It is calls[1] because calls[0]
        // is the earlier pick.
        click(dialog, R.id.layoutCreate);
        assertEquals("-null", calls.get(1));
    }

    /**
     * Every click closes the sheet, so each action gets a freshly built and shown sheet.
     */
    private VideoActionDialog sheet(Video video) {
        VideoActionDialog dialog = new VideoActionDialog(activity);
        dialog.setItem(video);
        dialog.setDownloadVisible(true);
        dialog.setListener(recorder);
        dialog.show();
        return dialog;
    }

    @Test
    public void videoActionSheetReportsActionsAndTogglesTheFavourite() {
        // The download row shows only with downloads enabled here and setDownloadVisible(true) in
        // sheet.
        AppSettings.getInstance().setDownloadEnabled(true);
        Video video = new Video();
        video.id = "v1";
        VideoActionDialog dialog = sheet(video);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.download).getVisibility());
        // Add to playlist reports 1 and closes the sheet, and download then reports 2.
        click(dialog, R.id.addToPlaylist);
        assertFalse(dialog.isShowing());
        click(sheet(video), R.id.download);
        assertEquals(Arrays.asList("+1", "+2"), calls);
        dialog = sheet(video);
        // Collect adds the video to "_video_" or removes it. A reopened sheet shows the current
        // state through isSelected.
        assertFalse(dialog.findViewById(R.id.collect).isSelected());
        click(dialog, R.id.collect);
        assertTrue(MediaDao.getInstance().hasVideoInSet(activity, "_video_", "v1"));
        dialog = sheet(video);
        assertTrue(dialog.findViewById(R.id.collect).isSelected());
        click(dialog, R.id.collect);
        assertFalse(MediaDao.getInstance().hasVideoInSet(activity, "_video_", "v1"));
        // Share starts an ACTION_SEND activity.
        click(sheet(video), R.id.share);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        Music music = new Music();
        music.id = "m1";
        MusicActionDialog sheet = new MusicActionDialog(activity);
        sheet.setItem(music);
        // On the music sheet, collect is hidden by the setter. Download stays hidden because
        // setDownloadVisible is never called.
        sheet.setCollectVisible(false);
        sheet.show();
        assertEquals(View.GONE, sheet.findViewById(R.id.collect).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void musicListDialogPlaysARowAndRemovesOneWithMore() throws Exception {
        StringWriter sent = new StringWriter();
        // The player bridge's writer is replaced so that whatever the dialog sends can be read
        // back as text.
        PlayerBridge.getInstance().writer = new PrintWriter(sent);
        ArrayList<Music> queue = new ArrayList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            Music music = new Music();
            music.id = id;
            queue.add(music);
        }
        MusicListDialog dialog = new MusicListDialog(activity);
        dialog.setItems(queue).show();
        RecyclerView list = laidOut(dialog);
        // Tapping row 1 plays "b", and "more" on row 0 removes "a" from the same list the test
        // holds, so the queue shrinks to [b, c].
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        assertEquals(2, queue.size());
        assertEquals("b", queue.get(0).id);
        // The message arrives asynchronously, so the loop polls up to 50 times at 100 ms, about
        // five seconds.
        for (int i = 0; i < 50 && !sent.toString().contains("\"_player_data_\":\"1\""); i++) Thread.sleep(100);
        assertTrue(sent.toString(), sent.toString().contains("\"_player_data_\":\"1\""));
    }

    @Test
    public void ratingDialogOpensTheStoreOnlyForTheTopRatings() {
        RatingDialog dialog = new RatingDialog(activity);
        dialog.show();
        // Five stars close the dialog at once, select every star and open a store page that
        // contains the package name.
        click(dialog, R.id.star_5);
        assertFalse(dialog.isShowing());
        assertTrue(dialog.stars[0].isSelected());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains(activity.getPackageName()));
        dialog = new RatingDialog(activity);
        dialog.show();
        // Four stars select the first four. Positive then closes the dialog without starting any
        // activity.
        click(dialog, R.id.star_4);
        assertTrue(dialog.stars[3].isSelected());
        assertFalse(dialog.stars[4].isSelected());
        click(dialog, R.id.positive);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void timerDialogStartsTheSleepTimerForThePickedMinutesAndZeroCancelsIt() {
        for (int minutes : new int[]{30, 0}) {
            TimerDialog dialog = new TimerDialog(activity);
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker opens at position 20. Choosing 30 gives 30 × 60000 = 1800000 ms, and
            // choosing 0 gives 0 with the timer finished.
            assertEquals(20, dialog.timerPicker.getSelectedPos());
            dialog.timerPicker.setSelectedPos(minutes);
            click(dialog, R.id.positive);
            assertEquals(minutes * 60000L, SleepTimer.getInstance().duration);
            assertEquals(minutes == 0, SleepTimer.getInstance().finished);
        }
    }

    @Test
    public void encourageDialogPassesTheDownloadAndForceUpdateStaysOpen() {
        DownloadBean bean = new DownloadBean();
        EncourageDialog dialog = new EncourageDialog(activity).setDownload(bean);
        dialog.setListener(recorder).show();
        // Watch video reports the DownloadBean itself as the positive data.
        click(dialog, R.id.watchVideo);
        assertEquals(Arrays.asList("+" + bean), calls);

        ForceUpdateDialog update = new ForceUpdateDialog(activity).setMessage("Please update").setAppPackage("com.example.app");
        update.show();
        assertEquals("Please update", text(update, R.id.desc));
        // The update dialog cannot be cancelled, and positive leaves it showing while it opens a
        // link containing the given package.
        assertFalse(shadowOf(update).isCancelable());
        click(update, R.id.positive);
        assertTrue(update.isShowing());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("com.example.app"));
    }

    /**
     * Format loading finishes off the main thread. This polls up to 100 times at 50 ms, idling the
     * main looper each time, until the message or error layout is visible.
     */
    private DownloadDialog formats(Video video) throws InterruptedException {
        DownloadDialog dialog = new DownloadDialog(activity).setVideo(video);
        dialog.setListener(recorder).show();
        for (int i = 0; i < 100 && dialog.msgLayout.getVisibility() != View.VISIBLE && dialog.errorLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void downloadDialogListsFormatsByHeightAndRoutesTheTappedOne() throws Exception {
        // With the backend stub running as a proxy, the format request is answered from the stub.
        // The tests expect it to know this id but not "unknown".
        backend.BackendStub.startAsProxy();
        Video video = new Video();
        video.id = "aB3dE5fG7h1";
        DownloadDialog dialog = formats(video);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < dialog.formatContainer.getChildCount(); i++)
            rows.add(((TextView) dialog.formatContainer.getChildAt(i).findViewById(R.id.txt)).getText().toString());
        // After the Audio row, the rows are ordered by height.
        assertEquals(Arrays.asList("Audio", "360p", "480p", "720p", "1080p"), rows);
        // The 720p row has no ad tag, while the 1080p row shows one.
        assertEquals(View.GONE, dialog.formatContainer.getChildAt(3).findViewById(R.id.adTag).getVisibility());
        assertEquals(View.VISIBLE, dialog.formatContainer.getChildAt(4).findViewById(R.id.adTag).getVisibility());
        while (shadowOf(activity.getApplication()).getNextStartedService() != null) ;
        // Tapping 360p starts DownloadService directly with a type 1 bean that carries separate
        // video and audio urls.
        dialog.formatContainer.getChildAt(1).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        DownloadBean bean = intent.getParcelableExtra("data");
        assertEquals(1, bean.type);
        assertTrue(bean.url.endsWith("/134.mp4") && bean.audioUrl.endsWith("/140.m4a"));

        // The ad-tagged 1080p row starts no service and instead hands its bean to the listener.
        formats(video).formatContainer.getChildAt(4).performClick();
        assertTrue(((DownloadBean) last).url.endsWith("/137.mp4"));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        video.id = "unknown";
        // For an id the stub does not know, the dialog shows its error layout.
        assertEquals(View.VISIBLE, formats(video).errorLayout.getVisibility());
    }
}
