/*
 * Sends one progress line, tag "16" with the player's current position and duration as decimal
 * strings, to the connected client. Both values are read at send time, and with no writer the
 * player is not read at all.
 */
package app.player;

import com.android.common.player.audio.AudioPlayerService;

import java.util.HashMap;

public class ProgressReporter implements Runnable {
    public final ProgressScheduler scheduler;

    public ProgressReporter(ProgressScheduler scheduler) {

        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (AudioPlayerService.getWriter(scheduler.service) != null) {

            HashMap<String, String> payload = new HashMap<>();
            payload.put("_player_tag_", "16");
            payload.put("current", "" + AudioPlayerService.getPlayer(scheduler.service).getCurrentPosition());
            payload.put("total", "" + AudioPlayerService.getPlayer(scheduler.service).getDuration());

            AudioPlayerService.getWriter(scheduler.service).println(payload.toString());
            AudioPlayerService.getWriter(scheduler.service).flush();
        }
    }
}
