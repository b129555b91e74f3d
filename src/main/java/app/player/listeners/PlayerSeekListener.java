/*
 * Seek bar listener that seeks the player view only when the user moves the bar. Progress that
 * code sets on the bar therefore does not cause a seek, and touch start and stop are ignored.
 */
package app.player.listeners;

import android.widget.SeekBar;

import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

public class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CustomPlayerView playerView;

    public PlayerSeekListener(CustomPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            playerView.seekPlayer(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
