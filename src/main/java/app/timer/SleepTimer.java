/*
 * Singleton sleep timer. start sets endTime from duration and sends the first message to
 * CountdownHandler, which ticks until it calls onFinished; cancel stops that cycle. onFinished
 * reports through TimerRegistry, stops playback through PlayerBridge and destroys the delegating
 * player control.
 */
package app.timer;

import android.os.Handler;
import android.os.SystemClock;

import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;

public final class SleepTimer {
    public static SleepTimer instance;

    /**
     * Length in milliseconds; start reads it, and both onFinished and cancel reset it to 0.
     */
    public long duration = 0L;

    /**
     * Based on elapsedRealtime, so wall-clock changes do not move the end.
     */
    public long endTime;


    /**
     * Spacing between ticks in milliseconds.
     */
    public long interval = 1000;
    public boolean finished = false;

    /**
     * The no-argument Handler constructor uses the looper of the thread that creates this timer,
     * that is, the first caller of getInstance.
     */
    public Handler handler = new CountdownHandler(this);


    public static SleepTimer getInstance() {
        if (instance == null) {
            synchronized (SleepTimer.class) {
                if (instance == null) {
                    instance = new SleepTimer();
                }
            }
        }
        return instance;
    }

    public void tick(long millisLeft) {
        TimerRegistry.getInstance().notifyTick(millisLeft);
    }

    public void onFinished() {
        duration = 0;
        TimerRegistry.getInstance().notifyStateChanged(true);

        PlayerBridge.getInstance().sendStopPlayback();
        DelegatingPlayerControl.getInstance().destroy();
    }

    public final synchronized void cancel() {
        duration = 0;
        finished = true;
        handler.removeMessages(1);
    }

    public final synchronized SleepTimer start() {

        finished = false;
        // A zero or negative duration finishes at once, which stops playback.
        if (duration <= 0) {
            onFinished();
            return this;
        }
        endTime = SystemClock.elapsedRealtime() + duration;
        handler.sendMessage(handler.obtainMessage(1));

        return this;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
