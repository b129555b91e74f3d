/*
 * Writes a JSON line containing only tag 10 to the bridge's writer and flushes, taking the writer
 * from the bridge at run time rather than at construction.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class RequestPlaylistRunnable implements Runnable {
    public final PlayerBridge bridge;

    public RequestPlaylistRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Without an attached writer the command is dropped; nothing is queued for later delivery.
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // No data field is added, so the message is just the tag.
            map.put("_player_tag_", "10");
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
