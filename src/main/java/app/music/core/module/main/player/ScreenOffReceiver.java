/*
 * Broadcast receiver tied to one VideoPlayerService; when the screen turns off it calls
 * hideFloating on the service's control, and every other action is ignored.
 */
package app.music.core.module.main.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syvitro.downloader.free.music.player.VideoPlayerService;

/**
 * On screen off the floating player is hidden and paused, the way the service's control does it
 * (its hideFloating); its restoreFloating brings the player back.
 */
public class ScreenOffReceiver extends BroadcastReceiver {
    public final VideoPlayerService service;

    public ScreenOffReceiver(VideoPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side keeps a null action from throwing.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            service.control.hideFloating();
        }
    }
}
