/*
 * Runs SleepTimer's countdown one message at a time. Each message works out the time left from
 * endTime and calls onFinished at zero; otherwise it sends a tick and schedules the next message.
 * It locks the timer, so cancel and start, which are synchronized on it, cannot interleave with a
 * step.
 */
package app.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountdownHandler extends Handler {

    public final SleepTimer timer;

    public CountdownHandler(SleepTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            // cancel sets finished, so a message that was already queued stops here.
            if (timer.finished) return;

            final long millisLeft = timer.endTime - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                timer.onFinished();
            } else {
                final long lastTickStart = SystemClock.elapsedRealtime();
                timer.tick(millisLeft);

                // time spent by the tick listeners
                long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                long delay;

                // With interval 1000: 2500 ms left and a 30 ms tick gives a 970 ms delay, while
                // 400 ms left gives about 370 ms, so the final message lands at the end time.
                if (millisLeft < timer.interval) {
                    // last tick: wait only for what is left
                    delay = millisLeft - tickDuration;
                    if (delay < 0) delay = 0;
                } else {
                    // skip whole intervals if the listeners took longer than one interval
                    delay = timer.interval - tickDuration;
                    while (delay < 0) delay += timer.interval;
                }
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
