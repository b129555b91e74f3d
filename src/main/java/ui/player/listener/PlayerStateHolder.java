package ui.player.listener;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

// Lifecycle that always reports RESUMED and ignores observers.
public class PlayerStateHolder extends a.a.b.d_2 {

    public final MyPlayerView playerView;

    public PlayerStateHolder(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Fixed value. The state never changes, so no observer could ever be notified of a change.
     */
    @Override
    public a.a.b.d_2.b_2 a() {
        return a.a.b.d_2.b_2.RESUMED;
    }

    /**
     * Empty body: the argument is ignored and nothing is stored.
     */
    @Override
    public void a(a.a.b.e_2 observer) {

    }

    /**
     * Empty body, so nothing needs removing.
     */
    @Override
    public void b(a.a.b.e_2 observer) {

    }
}
