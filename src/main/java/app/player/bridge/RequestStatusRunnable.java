/*
 * Sends tag 17 with no data over the bridge's writer; the writer is fetched when run() executes,
 * and a null writer means nothing is written.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class RequestStatusRunnable implements Runnable {
    public final PlayerBridge bridge;

    public RequestStatusRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // Tags travel as strings, e.g. "17", not as numbers.
            map.put("_player_tag_", "17");
            // Each message is a single line, flushed at once instead of waiting for the buffer.
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
