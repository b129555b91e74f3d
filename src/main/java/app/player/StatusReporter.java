/*
 * Runnable that writes the service's play status to its writer as one JSON line with tag 17 and
 * flushes it; when the writer is null it sends nothing.
 */
package app.player;

import com.android.common.player.audio.AudioPlayerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends tag 17 with the stored play status that PlayerEventBridge sets. Unlike the other tag-17
 * reports, this one is JSON encoded.
 */
public class StatusReporter implements Runnable {
    public final AudioPlayerService service;

    public StatusReporter(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (AudioPlayerService.getWriter(service) != null) {

            Map<String, String> pack = new HashMap<>();
            pack.put("_player_tag_", "17");
            // The status string is put in unchanged as the data field; only the outer map is
            // serialized.
            pack.put("_player_data_", AudioPlayerService.getPlayStatus(service));
            AudioPlayerService.getWriter(service).println(JsonUtil.toJson(pack));
            AudioPlayerService.getWriter(service).flush();
        }
    }
}
