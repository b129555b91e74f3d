/*
 * Lets callers drive the player through one shared PlayerControl whose real implementation can be
 * swapped at run time. getInstance lazily creates the shared delegator, and setTarget installs the
 * implementation, such as a ServicePlayerControl. Every interface method then passes its arguments
 * unchanged to that target. While no target is set, every call is silently dropped, so callers can
 * invoke controls before or after a player exists without null checks of their own.
 */
package app.player.control;

import android.graphics.Rect;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

public class DelegatingPlayerControl implements PlayerControl{

    /**
     * The current implementation that receives forwarded calls. Null means no player, and each
     * method checks it before forwarding.
     */
    public PlayerControl target = null;

    public static DelegatingPlayerControl instance = null;

    /**
     * Creates the delegator once under the class lock. The inner null test keeps two threads that
     * both passed the outer test from creating two delegators.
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
     * Replaces any previous target without calling destroy on it. Passing null turns every control
     * into a no-op.
     */
    public void setTarget(PlayerControl target) {
        this.target = target;
    }

    @Override
    public void playPrevious(boolean fromUser) {
        if (target != null)
            target.playPrevious(fromUser);
    }

    @Override
    public void togglePlayPause() {
        if (target != null)
            target.togglePlayPause();
    }

    @Override
    public void showBarMode() {
        if (target != null)
            target.showBarMode();
    }

    /**
     * Forwards destroy but keeps the target reference, so later calls still reach the destroyed
     * implementation until setTarget changes it.
     */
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
    public void restoreFloating() {
        if (target != null)
            target.restoreFloating();
    }

    @Override
    public void showVerticalMode() {
        if (target != null)
            target.showVerticalMode();
    }

    @Override
    public void showDeleteWindow() {
        if (target != null)
            target.showDeleteWindow();
    }

    @Override
    public void switchPlayMode() {
        if (target != null)
            target.switchPlayMode();
    }

    @Override
    public void showLockMode() {
        if (target != null)
            target.showLockMode();
    }

    @Override
    public void showFullScreenMode() {
        if (target != null)
            target.showFullScreenMode();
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
    public void hideFloating() {
        if (target != null)
            target.hideFloating();
    }

    @Override
    public void playNext(boolean fromUser) {
        if (target != null)
            target.playNext(fromUser);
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
