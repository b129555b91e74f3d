/*
 * Forwards seek bar drags to the delegating player control. Only changes made by the user while
 * FmFragment reports playing are sent; programmatic progress updates and changes while stopped are
 * ignored. Touch start and stop events do nothing.
 */
package app.ui.library;

import android.widget.SeekBar;

import app.player.control.DelegatingPlayerControl;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FmFragment owner;

    public SeekBarListener(FmFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && FmFragment.isPlaying(owner)) {
            // progress is passed to seekTo unchanged, so the bar's range must use the same units
            // as the player position.
            DelegatingPlayerControl.getInstance().seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
