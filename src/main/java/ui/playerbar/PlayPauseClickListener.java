/*
 * Sends a play/pause command through the PlayerBridge singleton on each click; the bar's look is
 * not changed here.
 */
package ui.playerbar;

import android.view.View;

import app.player.bridge.PlayerBridge;

import net.syvitro.downloader.free.music.views.playerbar.AudioPlayerBar;

/**
 * 播放点击监听器
 */

public class PlayPauseClickListener implements View.OnClickListener {
    public final AudioPlayerBar bar;

    public PlayPauseClickListener(AudioPlayerBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        PlayerBridge.getInstance().sendPlayPause();
    }
}
