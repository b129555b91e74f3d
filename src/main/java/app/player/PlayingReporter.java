/*
 * Writes a playing status line, tag "17" with "_music_playing_", to the connected client;
 * PlayerEventBridge starts it on a new thread from onPlay. Nothing is written while the service
 * has no writer.
 */
package app.player;

import com.android.common.player.audio.AudioPlayerService;

import java.util.HashMap;

public class PlayingReporter implements Runnable {
    public final PlayerEventBridge player;

    public PlayingReporter(PlayerEventBridge player) {
        this.player = player;
    }

    @Override
    public void run() {

        if (AudioPlayerService.getWriter(player.service) != null) {

            HashMap<String, String> payload = new HashMap<>();
            payload.put("_player_tag_", "17");
            payload.put("_player_data_", "_music_playing_");

            AudioPlayerService.getWriter(player.service).println(payload.toString());
            AudioPlayerService.getWriter(player.service).flush();
        }
    }
}
