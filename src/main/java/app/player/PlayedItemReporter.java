package app.player;

import com.android.common.player.audio.AudioPlayerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the same packet as PlayingItemReporter: tag 8 with the current music as JSON, or "" when
 * there is none.
 */
public class PlayedItemReporter implements Runnable {
    public final AudioPlayerService service;

    public PlayedItemReporter(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {

        if (AudioPlayerService.getWriter(service) != null) {

            Map<String, String> pack = new HashMap<>();
            pack.put("_player_tag_", "8");
            pack.put("_player_data_", JsonUtil.toJson(AudioPlayerService.getCurrentMusic(service)));
            AudioPlayerService.getWriter(service).println(JsonUtil.toJson(pack));
            AudioPlayerService.getWriter(service).flush();
        }
    }
}
