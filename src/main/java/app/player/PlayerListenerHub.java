/*
 * Keeps a lazily created singleton list of PlayerListeners and passes each notify call to every
 * listener in registration order. addListener ignores a listener already in the list, as judged by
 * equals. A ConcurrentModificationException raised while iterating, as when a listener adds or
 * removes one during the call, is printed and ends the rest of that broadcast.
 */
package app.player;

import com.android.common.player.bean.Music;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public class PlayerListenerHub {
    public static PlayerListenerHub instance;
    public ArrayList<PlayerListener> listeners = new ArrayList<>();

    public static PlayerListenerHub getInstance() {
        if (instance == null) {

            synchronized (PlayerListenerHub.class) {
                if (instance == null) {
                    instance = new PlayerListenerHub();
                }
            }

        }
        return instance;
    }


    /**
     * After release, listeners is null, so this old instance throws NullPointerException on any
     * later add, remove or notify, while the next getInstance builds a fresh hub with an empty
     * list.
     */
    public void release() {

        listeners = null;
        instance = null;
    }

    public void addListener(PlayerListener listener) {

        if (listeners.contains(listener)) return;

        listeners.add(listener);
    }

    public void notifyProgress(int current, int total) {

        try {

            for (PlayerListener listener : listeners) {

                listener.onProgress(current, total);
            }

        } catch (ConcurrentModificationException e) {

            e.printStackTrace();
        }
    }

    public void notifyEvent(String event) {
        try {
            for (PlayerListener listener : listeners) {

                listener.onEvent(event);
            }

        } catch (ConcurrentModificationException e) {

            e.printStackTrace();
        }
    }

    public void removeListener(PlayerListener playerListener) {

        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(playerListener);
    }

    public void notifyMusicChanged(Music current) {

        try {

            for (PlayerListener listener : listeners) {

                listener.onMusicChanged(current);
            }

        } catch (ConcurrentModificationException e) {

            e.printStackTrace();
        }
    }


    public void notifyPlaylistChanged(ArrayList<Music> playlist) {

        try {

            for (PlayerListener listener : listeners) {

                listener.onPlaylistChanged(playlist);
            }

        } catch (ConcurrentModificationException e) {

            e.printStackTrace();
        }
    }
}
