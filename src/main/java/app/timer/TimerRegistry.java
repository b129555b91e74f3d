/*
 * Singleton list of timer listeners. SleepTimer and TimerOkListener call notifyTick and
 * notifyStateChanged, which pass each event to every registered listener in registration order.
 */
package app.timer;

import java.util.ArrayList;

public class TimerRegistry {
    public static TimerRegistry instance = null;
    public ArrayList<TimerListener> listeners = new ArrayList<>();

    public static TimerRegistry getInstance() {
        if (instance == null) {
            synchronized (TimerRegistry.class) {
                if (instance == null) {
                    instance = new TimerRegistry();
                }
            }
        }
        return instance;
    }

    public interface TimerListener {
        void onTick(long duration);

        void onStateChanged(boolean cancelled);
    }

    public void removeListener(TimerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Null and duplicate listeners are ignored, so each listener gets an event once.
     */
    public void addListener(TimerListener listener) {
        if (listener == null)
            return;

        if (listeners.contains(listener))
            return;

        listeners.add(listener);
    }

    /**
     * The list is iterated directly, so listeners should not add or remove listeners from inside
     * these callbacks.
     */
    public void notifyTick(long tick) {
        for (TimerListener it : listeners) {
            it.onTick(tick);
        }
    }

    public void notifyStateChanged(boolean cancelled) {
        for (TimerListener it : listeners) {
            it.onStateChanged(cancelled);
        }
    }
}
