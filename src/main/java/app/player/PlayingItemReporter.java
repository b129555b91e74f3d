/*
 * Runnable that writes one line to the service's writer: a map with tag 8 and the current music,
 * serialized to JSON, then flushed. With no writer nothing is sent.
 */
package app.player;

import com.android.common.player.audio.AudioPlayerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends tag 8 with the current music as JSON, and the whole packet as JSON. A null current music
 * sends "" as data.
 */
public class PlayingItemReporter implements Runnable {
    public final AudioPlayerService service;

    public PlayingItemReporter(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (AudioPlayerService.getWriter(service) != null) {

            Map<String, String> pack = new HashMap<>();
            pack.put("_player_tag_", "8");
            // The payload is a JSON string nested inside the outer JSON, so the reader has to
            // decode twice.
            pack.put("_player_data_", JsonUtil.toJson(AudioPlayerService.getCurrentMusic(service)));

            AudioPlayerService.getWriter(service).println(JsonUtil.toJson(pack));
            AudioPlayerService.getWriter(service).flush();
        }
    }
}
