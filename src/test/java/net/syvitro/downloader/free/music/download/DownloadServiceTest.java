/*
 * Runs DownloadService end to end against the back-end stub. Each test hands it a DownloadBean
 * like a format row's, waits while the main looper idles, then checks MediaDao, the files on
 * external storage and the rows of the downloading and downloaded tabs. host fakes free space and
 * binds FileDownloader's service in this process before the service under test is created. unbind
 * releases that binding and restores the proxy. slowHost replaces the stub for the
 * pause-and-resume test, holding a response open until it is released.
 */
package net.syvitro.downloader.free.music.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.common.player.audio.AudioStack;
import com.android.common.player.bean.Music;
import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.boxes.apple.AppleArtistBox;
import com.googlecode.mp4parser.boxes.apple.AppleNameBox;
import com.googlecode.mp4parser.util.Path;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import app.dao.MediaDao;
import app.player.control.DelegatingPlayerControl;
import app.util.AppUtils;
import backend.BackendStub;
import net.syvitro.downloader.free.music.DownloadAudioActivity;
import net.syvitro.downloader.free.music.DownloadVideoActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.VideoPlayerService;

/** Downloads from the format row's bean (as FormatClickListener starts the service) to the two tabs of the lists. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Base of every media URL; requests go through the proxy, so whichever server the proxy port
     * names answers them.
     */
    static final String STREAM = "http://media.example/stream/";
    Application app;
    ServiceController<DownloadService> service;

    /** Plays the device's part: free space, and FileDownloader's own service bound in this process. */
    @Before
    public void host() throws Exception {
        BackendStub.startAsProxy();
        app = RuntimeEnvironment.getApplication();
        // Clears the DAO singleton a previous test left behind.
        MediaDao.instance = null;
        // Reports 1000 total, free and available blocks for external storage, so a free-space
        // check finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Binding FileDownloader's separate-process service returns the binder of an instance
        // created here, so no second process is needed.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // One process holds both sides here, so the app's side gets back its own message gate.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Created once per test; start and the resume step both send commands to this same
        // instance.
        service = Robolectric.buildService(DownloadService.class).create();
    }

    @After
    public void unbind() throws Exception {
        FileDownloader.getImpl().unBindService();
        BackendStub.startAsProxy();
    }

    /** A row of the format list as FormatClickListener makes it: audio (type 2) or video with its audio part. */
    static DownloadBean bean(String id, String title, String file, String audioFile) {
        DownloadBean bean = new DownloadBean();
        // An .m4a file makes an audio row (type 2); anything else is a video (type 1).
        bean.type = file.endsWith(".m4a") ? 2 : 1;
        bean.title = title;
        bean.author = "Nova Lane";
        bean.url = STREAM + id + "/" + file;
        // Only a video gets an audio URL, taken from the same id folder.
        bean.audioUrl = audioFile == null ? null : STREAM + id + "/" + audioFile;
        return bean;
    }

    void start(DownloadBean bean) {
        // The bean travels under the data extra; these starts use startId 1 and the resume uses 2.
        service.withIntent(new Intent(app, DownloadService.class).putExtra("data", bean)).startCommand(0, 1);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 60 s. Between checks it runs 50 ms of main-looper time and sleeps 20 ms,
        // and it fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 60000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static <T extends Fragment> T tab(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Finds a tab by fragment class; a missing one fails the test with the class name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError(type.getSimpleName());
    }

    /** Detaches and attaches a tab, so its view is destroyed and made again. */
    static void remakeView(android.support.v4.app.FragmentActivity activity, Fragment tab) {
        // commitNow applies each step at once, so the view is torn down before it is rebuilt.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
    }

    static View row(RecyclerView list) {
        // Row 0's holder is null until the list has laid that row out, so callers wait for it
        // first.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    File audioDir() {
        // Folder where finished audio is expected; tests compare file parents and file counts
        // against it.
        return new File(Environment.getExternalStorageDirectory(), "music/download/audio");
    }

    @Test
    public void anAudioRowDownloadsATaggedM4aIntoTheAudioList() throws Exception {
        start(bean("aB3dE5fG7h1", "Morning Light", "140.m4a", null));
        // Waits until the finished file is recorded in the DAO.
        waitFor(() -> MediaDao.getInstance().getDownloadedMusic(app).size() == 1);
        Music music = MediaDao.getInstance().getDownloadedMusic(app).get(0);
        assertEquals("Morning Light / Nova Lane", music.title + " / " + music.author);
        File file = new File(music.url);
        // The file lands in the audio folder and carries the title and artist in its ilst metadata
        // boxes.
        assertEquals(audioDir(), file.getParentFile());
        IsoFile iso = new IsoFile(file.getPath());
        assertEquals("Morning Light", ((AppleNameBox) Path.getPath(iso, "/moov/udta/meta/ilst/©nam")).getValue());
        assertEquals("Nova Lane", ((AppleArtistBox) Path.getPath(iso, "/moov/udta/meta/ilst/©ART")).getValue());
    }

    @Test
    public void aVideoAndASongFinishTogetherAndTheMergedVideoPlaysFromItsList() throws Exception {
        // Both downloads run at once: a video with a separate audio part, and an audio-only song.
        start(bean("aB3dE5fG7h2", "Paper Planes Home", "136.mp4", "140.m4a"));
        start(bean("aB3dE5fG7h3", "Neon Rain", "140.m4a", null));
        // Besides one entry in each list, the audio folder must hold exactly one file at the same
        // moment.
        waitFor(() -> MediaDao.getInstance().getDownloadedVideos(app).size() == 1
                && MediaDao.getInstance().getDownloadedMusic(app).size() == 1 && audioDir().list().length == 1);
        assertEquals("Neon Rain", MediaDao.getInstance().getDownloadedMusic(app).get(0).title);
        Video video = MediaDao.getInstance().getDownloadedVideos(app).get(0);
        // Then waits for the merged file to hold two trak boxes, one per merged stream.
        waitFor(() -> Path.getPaths(new IsoFile(video.path), "/moov/trak").size() == 2);

        // Overlays are allowed, and the player service is created before the row click that plays.
        ShadowSettings.setCanDrawOverlays(true);
        VideoPlayerService player = Robolectric.buildService(VideoPlayerService.class).create().get();
        DownloadVideoActivity activity = Robolectric.buildActivity(DownloadVideoActivity.class).setup().get();
        // Remade after the download finished so the list is built again from current data.
        remakeView(activity, tab(activity, app.ui.library.DownloadedVideoListFragment.class));
        RecyclerView list = tab(activity, app.ui.library.DownloadedVideoListFragment.class).recyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Paper Planes Home / Nova Lane", text(row(list), R.id.title) + " / " + text(row(list), R.id.subtitle));
        row(list).findViewById(R.id.rootView).performClick();
        // Playback is confirmed by the path the player's VideoView was given.
        waitFor(() -> video.path.equals(shadowOf(player.playerView.player.videoView).getVideoPath()));
        // The player control is a shared instance, so it is torn down before the next test.
        DelegatingPlayerControl.getInstance().destroy();
    }

    /** A media host that sends a file's first kilobyte at once and the rest only once released. */
    static HttpServer slowHost(byte[] file, AtomicBoolean held, AtomicBoolean released) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Takes the start offset from a Range such as bytes=500-; a request with no Range
            // starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            // A bytes=0-0 probe gets only the first byte; any other request runs to the end of the
            // file.
            int to = "bytes=0-0".equals(range) ? 0 : file.length - 1;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            exchange.getResponseHeaders().set("ETag", "\"a\"");
            // Answers 206 with the exact length of the range, so the whole body must be written
            // before close.
            exchange.sendResponseHeaders(206, to - from + 1);
            OutputStream out = exchange.getResponseBody();
            // Until release, the first write stops at byte 1000. Example with no Range: from is 0
            // and first is 1000, so bytes 0..999 go out and the rest waits. A bytes=0-0 probe gets
            // first = 1 and is sent whole, so it is never held.
            int first = released.get() ? to + 1 : Math.min(to + 1, Math.max(from, 1000));
            out.write(file, from, first - from);
            out.flush();
            // held stays true once any response has been held back.
            held.set(held.get() || first <= to);
            // Waits in 50 ms steps, at most 400 times (20 s), until released.
            for (int i = 0; i < 400 && !released.get() && first <= to; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
            }
            // Sends the rest either way, after release or once the cap runs out.
            out.write(file, first, to + 1 - first);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void theDownloadingRowShowsProgressPausesResumesAndMovesToDownloadedWhereItPlays() throws Exception {
        // Started for the final playback check and stopped in finally.
        AudioStack audio = new AudioStack().start();
        AtomicBoolean held = new AtomicBoolean(), released = new AtomicBoolean();
        HttpServer host = slowHost(Files.readAllBytes(Paths.get("stubs/media/audio.m4a")), held, released);
        // Points the proxy at the slow host; the After's startAsProxy restores the stub.
        System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
        try {
            start(bean("aB3dE5fG7h1", "Morning Light", "140.m4a", null));
            // held means the download has begun and the host is holding back the rest.
            waitFor(held::get);
            DownloadAudioActivity activity = Robolectric.buildActivity(DownloadAudioActivity.class).setup().get();
            // Page 1 holds the downloading list.
            activity.viewPager.setCurrentItem(1);
            RecyclerView downloading = tab(activity, app.ui.library.DownloadListFragment.class).recyclerView;
            // The row shows the share the held first kilobyte makes of the stub file.
            waitFor(() -> downloading.getChildCount() == 1 && text(row(downloading), R.id.progress).equals("31%"));
            assertEquals("Morning Light / Nova Lane", text(row(downloading), R.id.title) + " / " + text(row(downloading), R.id.subtitle));
            View state = row(downloading).findViewById(R.id.downloadState);
            // Selected marks a running download.
            assertTrue(state.isSelected());

            // The first click pauses. The DAO row's id and target path identify the task, and
            // FileDownloader status -2 means paused.
            state.performClick();
            assertFalse(state.isSelected());
            DownloadBean saved = MediaDao.getInstance().getDownloadsByType(app, 2).get(0);
            waitFor(() -> FileDownloader.getImpl().getStatus(saved.id, new File(audioDir(), AppUtils.md5(saved.title) + ".m4a").getPath()) == -2);
            // Released before resuming, so the resumed request gets the whole remainder at once.
            released.set(true);
            state.performClick();
            Intent resume;
            // The resume click only records a service start, so other started services are skipped
            // until the DownloadService intent, which is then delivered to the test's instance by
            // hand.
            do resume = shadowOf(app).getNextStartedService();
            while (!resume.getComponent().getClassName().equals(DownloadService.class.getName()));
            service.withIntent(resume).startCommand(0, 2);

            RecyclerView downloaded = tab(activity, app.ui.library.AudioListFragment.class).recyclerView;
            // Done when the row has left the downloading list and appears in the downloaded list.
            waitFor(() -> downloading.getChildCount() == 0 && downloaded.getChildCount() == 1);
            assertEquals("Morning Light / Nova Lane", text(row(downloaded), R.id.title) + " / " + text(row(downloaded), R.id.subtitle));
            String path = MediaDao.getInstance().getDownloadedMusic(app).get(0).url;
            // Tells the shadow media player the file is 1000 ms long and prepares with no delay,
            // so the row click can play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
            row(downloaded).findViewById(R.id.rootView).performClick();
            // Blocks until the playing music is this file.
            AudioStack.await(() -> audio.music != null && path.equals(audio.music.url));
        } finally {
            host.stop(0);
            audio.stop();
        }
    }

    @Test
    public void aFailedDownloadIsReportedInItsRowAndTheOtherFinishes() throws Exception {
        // The first bean is expected to fail while the second finishes.
        start(bean("unknown", "Lost Song", "140.m4a", null));
        start(bean("aB3dE5fG7h3", "Neon Rain", "140.m4a", null));
        DownloadAudioActivity activity = Robolectric.buildActivity(DownloadAudioActivity.class).setup().get();
        // Remade after both downloads started, so the list is built from their rows.
        remakeView(activity, tab(activity, app.ui.library.DownloadListFragment.class));
        RecyclerView downloading = tab(activity, app.ui.library.DownloadListFragment.class).recyclerView;
        waitFor(() -> MediaDao.getInstance().getDownloadedMusic(app).size() == 1);
        // Only the failed download stays in the downloading list, with its state button
        // unselected.
        waitFor(() -> downloading.getChildCount() == 1 && !row(downloading).findViewById(R.id.downloadState).isSelected());
        assertEquals("Lost Song", text(row(downloading), R.id.title));
        // FileDownloader status -1 is error.
        assertEquals(-1, FileDownloader.getImpl().getStatus(MediaDao.getInstance().getDownloadsByType(app, 2).get(0).id,
                new File(audioDir(), AppUtils.md5("Lost Song") + ".m4a").getPath()));
    }
}
