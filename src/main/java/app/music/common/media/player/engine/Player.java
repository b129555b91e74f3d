/*
 * Keeps one MediaPlayer and a prepared flag under this object's lock: play() resets or creates the
 * player and prepares asynchronously, onPrepared starts it, and pause, resume, seek and the
 * getters act only while prepared is true. Events are sent after the lock is released, so a
 * PlayerEvents handler can call back into the player.
 */
package app.music.common.media.player.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.base.sdk.media.player.event.PlayerEvents;

/**
 * Audio engine: plays one file path or URL at a time through Android's MediaPlayer and reports to
 * PlayerEvents. Its methods may be called from any thread; MediaPlayer's callbacks and a failed
 * start arrive on the main thread.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private final PlayerEvents events;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * True only from onPrepared of the current MediaPlayer until the next play, stop, error or
     * release; the guards rely on it to avoid MediaPlayer calls in states that throw
     * IllegalStateException.
     */
    private boolean prepared = false;

    public Player(PlayerEvents events) {
        this.events = events;
    }

    public synchronized void play(Context context, String url) {
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            mediaPlayer.reset();
        }
        try {
            if (url.contains("://")) mediaPlayer.setDataSource(context, Uri.parse(url));
            else mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.reset();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    events.onError();
                }
            });
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            // Ignores a prepare callback from any MediaPlayer other than the current one.
            if (mp != mediaPlayer) return;
            prepared = true;
            mp.start();
        }
        events.onPlay();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // prepared stays true, so resume() after completion calls start() again, which MediaPlayer
        // allows and which plays from the beginning.
        events.onComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        synchronized (this) {
            prepared = false;
            mp.reset();
        }
        events.onError();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    public void pause() {
        synchronized (this) {
            if (!prepared || !mediaPlayer.isPlaying()) return;
            mediaPlayer.pause();
        }
        events.onPause();
    }

    public void resume() {
        synchronized (this) {
            if (!prepared || mediaPlayer.isPlaying()) return;
            mediaPlayer.start();
        }
        events.onPlay();
    }

    public void stop() {
        synchronized (this) {
            if (mediaPlayer == null) return;
            prepared = false;
            mediaPlayer.reset();
        }
        events.onStop();
    }

    public synchronized void release() {
        prepared = false;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    public synchronized void seekTo(int ms) {
        if (prepared) mediaPlayer.seekTo(ms);
    }

    public synchronized boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public synchronized int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public synchronized int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }
}
