package app.player.control;

import android.graphics.Rect;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * Process-wide forwarder. Callers keep this singleton while the real control behind it changes.
 */
public class DelegatingPlayerControl implements PlayerControl{

    /**
     * While this is null, every call is dropped rather than queued, and nothing is replayed when a
     * target arrives.
     */
    public PlayerControl target = null;

    public static DelegatingPlayerControl instance = null;

    /**
     * Created on the first call, then shared.
     */
    public static DelegatingPlayerControl getInstance() {
        if (instance == null) {
            synchronized (DelegatingPlayerControl.class) {
                if (instance == null) {
                    instance = new DelegatingPlayerControl();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the previous target at once. Passing null turns all later calls into no-ops.
     */
    public void setTarget(PlayerControl target) {
        this.target = target;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (target != null)
            target.setAutoPlay(autoPlay);
    }

    @Override
    public void playNext() {
        if (target != null)
            target.playNext();
    }

    @Override
    public void attachFloating() {
        if (target != null)
            target.attachFloating();
    }

    @Override
    public void destroy() {
        if (target != null)
            target.destroy();
    }

    @Override
    public void onPause() {
        if (target != null)
            target.onPause();
    }

    @Override
    public void detachFloating() {
        if (target != null)
            target.detachFloating();
    }

    @Override
    public void pause() {
        if (target != null)
            target.pause();
    }

    @Override
    public void toggleFloatingMode() {
        if (target != null)
            target.toggleFloatingMode();
    }

    @Override
    public void switchPlayMode() {
        if (target != null)
            target.switchPlayMode();
    }

    @Override
    public void playPrevious() {
        if (target != null)
            target.playPrevious();
    }

    @Override
    public void stop() {
        if (target != null)
            target.stop();
    }

    @Override
    public void seekTo(int position) {
        if (target != null)
            target.seekTo(position);
    }

    @Override
    public void setIndex(int index) {
        if (target != null)
            target.setIndex(index);
    }

    @Override
    public void setPlaylist(ArrayList<Video> playlist) {
        if (target != null)
            target.setPlaylist(playlist);
    }

    @Override
    public void onResume() {
        if (target != null)
            target.onResume();
    }

    @Override
    public void setMuted(boolean muted) {
        if (target != null)
            target.setMuted(muted);
    }

    @Override
    public void onStart() {
        if (target != null)
            target.onStart();
    }

    @Override
    public void refreshMode(String playMode) {
        if (target != null)
            target.refreshMode(playMode);
    }

    @Override
    public void updateFloatingPosition(int x, int y) {
        if (target != null)
            target.updateFloatingPosition(x, y);
    }

    @Override
    public void onWindowRectChanged(Rect deleteWindowRect) {
        if (target != null)
            target.onWindowRectChanged(deleteWindowRect);
    }
}
