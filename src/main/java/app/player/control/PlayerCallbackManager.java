/*
 * Keeps a shared, ordered list of PlayerCallback listeners and sends each player event to all of
 * them. getInstance lazily creates the shared manager, and addCallback registers each listener
 * once. Each dispatch method calls the matching callback method on every listener in registration
 * order.
 */
package app.player.control;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

public class PlayerCallbackManager {
    public static PlayerCallbackManager instance = null;
    public ArrayList<PlayerCallback> callbacks;
    public PlayerCallbackManager() {
        callbacks = new ArrayList<>();
    }

    public static PlayerCallbackManager getInstance() {
        if (instance == null) {
            synchronized (PlayerCallbackManager.class) {
                if (instance == null) {
                    instance = new PlayerCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores null and any callback already in the list by equals, so a listener added twice is
     * notified only once.
     */
    public void addCallback( PlayerCallback callback) {
        if (callback != null && !callbacks.contains( callback ) )
            callbacks.add( callback );
    }

    public void removeCallback( PlayerCallback callback) {
        callbacks.remove( callback );
    }

    /**
     * Calls destroy on each listener but leaves them registered, so later dispatches still reach
     * them.
     */
    public void destroyAll(){
        for (PlayerCallback callback : callbacks) {
            callback.destroy();
        }
    }

    /**
     * Listeners must not add or remove callbacks during a dispatch. Changing the ArrayList inside
     * the for-each loop throws ConcurrentModificationException.
     */
    public void dispatchVideoChanged( Video model) {
        for (PlayerCallback callback : callbacks) {
            callback.onVideoChanged( model );
        }
    }

    public void dispatchPlayingChanged(boolean isPlaying) {
        for (PlayerCallback callback : callbacks) {
            callback.onPlayingChanged(isPlaying);
        }
    }

    public void dispatchPlayModeChanged(String mode) {
        for (PlayerCallback callback : callbacks) {
            callback.onPlayModeChanged(mode);
        }
    }

    public void dispatchDurationChanged(long duration) {
        for (PlayerCallback callback : callbacks) {
            callback.onDurationChanged( duration);
        }
    }

    public void dispatchPlayStateChanged(boolean isPlaying) {
        for (PlayerCallback callback : callbacks) {
            callback.onPlayStateChanged(isPlaying);
        }
    }

    public void dispatchProgress( long progress) {
        for (PlayerCallback callback : callbacks) {
            callback.onProgress(progress);
        }
    }
}
