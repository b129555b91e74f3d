/*
 * Opens the full audio player screen when the player bar is clicked, starting it from the bar's
 * context with no extras.
 */
package ui.playerbar;

import android.content.Intent;
import android.view.View;

import net.syvitro.downloader.free.music.AudioPlayerActivity;
import net.syvitro.downloader.free.music.views.playerbar.AudioPlayerBar;

/**
 * 开启播放点击事件监听器
 */

public class OpenPlayerClickListener implements View.OnClickListener {
    public final AudioPlayerBar bar;

    public OpenPlayerClickListener(AudioPlayerBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.getContext().startActivity(new Intent(bar.getContext(), AudioPlayerActivity.class));
    }
}
