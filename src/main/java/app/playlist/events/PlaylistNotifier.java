/*
 * Broadcasts playlist events through one lazily created shared instance. Callers register a
 * PlaylistListener, and each notify method calls the matching callback on every listener in
 * registration order, on the calling thread.
 */
package app.playlist.events;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistNotifier {
    public static PlaylistNotifier instance;
    public ArrayList<PlaylistListener> listeners = new ArrayList<>();
    public static PlaylistNotifier getInstance() {
        if (instance == null){
            synchronized (PlaylistNotifier.class){
                if (instance == null){
                    instance = new PlaylistNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Iterates the live list, so a listener that adds or removes a listener inside its callback
     * makes the iterator throw ConcurrentModificationException.
     */
    public void notifyPlaylistUpdated(UPlaylist playlist){
        for (PlaylistListener l : listeners){
            l.onPlaylistUpdated(playlist);
        }
    }

    public void notifyPlaylistCreated(UPlaylist playlist){
        for (PlaylistListener l : listeners){
            l.onPlaylistCreated(playlist);
        }
    }

    /**
     * contains uses equals, so an equal listener is not added twice and gets each event at most
     * once.
     */
    public void addListener(PlaylistListener l){
        if (listeners.contains(l)) {
            return;
        }
        listeners.add(l);
    }

    /**
     * Removing a listener that is not registered does nothing; until removal, the shared instance
     * keeps a strong reference to each listener.
     */
    public void removeListener(PlaylistListener l) {
        listeners.remove(l);
    }

    public void notifyDefaultAudioChanged(){
        for (PlaylistListener l : listeners){
            l.onDefaultAudioChanged();
        }
    }


    public void notifyDefaultVideoChanged(){
        for (PlaylistListener l : listeners){
            l.onDefaultVideoChanged();
        }
    }

    /**
     * Implementers must provide all four callbacks; the two default-change callbacks carry no
     * playlist.
     */
    public interface PlaylistListener {
        void onPlaylistUpdated(UPlaylist playlist);
        void onPlaylistCreated(UPlaylist playlist);
        void onDefaultAudioChanged();
        void onDefaultVideoChanged();
    }
}
