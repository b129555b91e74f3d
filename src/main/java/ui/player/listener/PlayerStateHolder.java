/*
 * Gives a player view a lifecycle that never changes state, so anything checking it sees the
 * player as resumed; because observers are dropped, lifecycle-aware components added here receive
 * no events.
 */
package ui.player.listener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

// Lifecycle that always reports RESUMED and ignores observers.
public class PlayerStateHolder extends Lifecycle {

    public final MyPlayerView playerView;

    public PlayerStateHolder(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {

    }

    @Override
    public void removeObserver(LifecycleObserver observer) {

    }
}
