/*
 * Passes a click to the vertical listener of the MyPlayerView given at construction, by calling
 * goSmall on it.
 */
package ui.player.listener;

import android.view.View;

import net.syvitro.downloader.free.music.player.custom.MyPlayerView;

public class GoSmallClickListener implements View.OnClickListener {
    public final MyPlayerView playerView;

    public GoSmallClickListener(MyPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * With no navigation listener set, the click is dropped silently.
     */
    @Override
    public void onClick(View v) {
        // The listener is fetched twice, once for the null check and again for the call.
        if (MyPlayerView.getVerticalListener(playerView) != null) {
            MyPlayerView.getVerticalListener(playerView).goSmall();
        }
    }
}
