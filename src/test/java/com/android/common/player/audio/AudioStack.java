/*
 * Starts the audio services the way the app starts them and gives tests ways to drive and watch
 * playback. start takes a file lock, then startServices builds both services from the two intents
 * the app already queued and registers this object with PlayerListenerHub, so onMusicChanged and
 * onEvent keep music, event and plays current. Every start must be followed by stop, which
 * destroys the services and releases the lock. track writes a file and registers its length with
 * the MediaPlayer shadow, play sends a list and an index through PlayerBridge, and await polls a
 * condition while idling the main looper.
 */
package com.android.common.player.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.common.player.bean.Music;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.dao.MediaDao;
import app.player.PlayerListener;
import app.player.PlayerListenerHub;
import app.player.bridge.PlayerBridge;
import net.syvitro.downloader.free.music.audio.BridgeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helper: the two audio services as App starts them, tracks written for the run, and a hub listener. */
public class AudioStack implements PlayerListener {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<AudioPlayerService> player;
    public ServiceController<BridgeService> bridge;
    /**
     * Written by the listener callbacks and read by conditions in await; volatile makes writes
     * from any thread visible to the polling test thread.
     */
    public volatile Music music;
    public volatile String event;
    /**
     * Never reset, so tests compare it with totals counted from start.
     */
    public volatile int plays;

    /**
     * Held from start until stop closes the channel, which releases the lock.
     */
    private FileChannel portLock;

    /** Port 1042 is one per machine: test JVMs running at the same time take turns through a lock file. */
    public AudioStack start() throws IOException {
        portLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "audio-player-1042.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        // Blocks until no other process holds the lock, then keeps it.
        portLock.lock();
        try {
            return startServices();
        } catch (RuntimeException | Error e) {
            // On failure, stop destroys whatever services were built and releases the lock before
            // the error is rethrown.
            stop();
            throw e;
        }
    }

    private AudioStack startServices() {
        MediaDao.instance = null;  // its database helper belongs to the app of an earlier test
        // The app must have queued exactly AudioPlayerService and then BridgeService; another
        // order fails the assertions, and a missing intent throws on getComponent.
        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), first.getComponent().getClassName());
        assertEquals(BridgeService.class.getName(), second.getComponent().getClassName());
        // Building from the queued intents runs onCreate only; onStartCommand is never called.
        player = Robolectric.buildService(AudioPlayerService.class, first).create();
        bridge = Robolectric.buildService(BridgeService.class, second).create();
        PlayerListenerHub.getInstance().addListener(this);
        // Both writer fields must be set before this returns, so tests send commands only to
        // linked services.
        await(() -> player.get().writer != null && PlayerBridge.getInstance().writer != null);
        return this;
    }

    public void stop() throws IOException {
        if (bridge != null) bridge.destroy();
        if (player != null) player.destroy();
        // portLock is never null here, since start opens it before anything that can fail.
        portLock.close();
    }

    /** A tiny WAV file; playable ones are known to the MediaPlayer shadow with the given length. */
    public Music track(String id, int durationMs) throws IOException {
        // Each file is named by its id in the cache directory, so reusing an id overwrites the
        // earlier file.
        File file = new File(app.getCacheDir(), id + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("RIFF\0\0\0\0WAVEfmt ".getBytes());
        }
        // With a length of 0 no media info is registered, which leaves the shadow with no known
        // source for the file; tests use this to make an unplayable track.
        if (durationMs > 0)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        Music m = new Music();
        m.id = id;
        m.title = "title " + id;
        m.author = "artist " + id;
        m.url = file.getPath();
        return m;
    }

    public void play(int index, Music... tracks) {
        ArrayList<Music> list = new ArrayList<>();
        for (Music m : tracks) list.add(m);
        // The list is sent before the index, so the index refers to it. The wait needs a playing
        // event whose current music matches tracks[index]; an index outside tracks throws inside
        // the condition and surfaces as an AssertionError.
        PlayerBridge.getInstance().sendPlaylist(list);
        PlayerBridge.getInstance().sendIndex(index);
        await(() -> "_music_playing_".equals(event) && music != null && tracks[index].id.equals(music.id));
    }

    public static void idleFor(long ms) {
        // Moves the main looper clock forward and runs everything due in that span, including ends
        // of tracks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void await(Callable<Boolean> condition) {
        try {
            // Up to 500 rounds of idle, check and a 10 ms sleep, so roughly 5 s plus idle time; an
            // exception from the condition becomes an AssertionError at once.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    @Override
    public void onMusicChanged(Music current) {
        music = current;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onPlaylistChanged(ArrayList<Music> list) {
    }

    @Override
    public void onEvent(String e) {
        event = e;
        // Only playing events are counted; any other event just replaces event.
        if ("_music_playing_".equals(e)) plays++;
    }
}
