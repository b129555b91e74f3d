/*
 * Writes a one-line JSON map with only tag 4 to the bridge's writer, fetched at run time; with no
 * writer it does nothing.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendPlayNextRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendPlayNextRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // Each run builds a fresh map, so one instance can be posted repeatedly.
            map.put("_player_tag_", "4");
            writer.println(JsonUtil.toJson(map));
            // Flushing writes the command out before this worker thread ends.
            writer.flush();
        }
    }
}
