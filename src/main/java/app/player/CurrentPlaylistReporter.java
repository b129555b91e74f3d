/*
 * Sends the service's current playlist to the connected client as one JSON line tagged "10", with
 * the playlist itself JSON-encoded into a string inside that object. Nothing is sent while the
 * service has no writer.
 */
package app.player;

import com.android.common.player.audio.AudioPlayerService;

import java.util.HashMap;
import java.util.Map;

public class CurrentPlaylistReporter implements Runnable {
    public final AudioPlayerService service;

    public CurrentPlaylistReporter(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (AudioPlayerService.getWriter(service) != null) {

            Map<String, String> pack = new HashMap<>();
            pack.put("_player_tag_", "10");
            pack.put("_player_data_", JsonUtil.toJson(AudioPlayerService.getPlaylist(service)));

            AudioPlayerService.getWriter(service).println(JsonUtil.toJson(pack));
            AudioPlayerService.getWriter(service).flush();
        }
    }
}
