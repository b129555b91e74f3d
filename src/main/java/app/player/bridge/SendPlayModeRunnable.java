/*
 * Carries one data string given at construction and, when run, writes it with tag 14 as a single
 * JSON map to the bridge's writer.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendPlayModeRunnable implements Runnable {
    public final PlayerBridge bridge;
    public final String data;

    public SendPlayModeRunnable(PlayerBridge bridge, String data) {
        this.bridge = bridge;
        this.data = data;
    }

    @Override
    public void run() {
        // With no writer set, as before setWriter or after release, the data is dropped without
        // error.
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "14");
            // The string is sent as given; a null data value is passed to JsonUtil unchanged
            // inside the map.
            map.put("_player_data_", this.data);
            // Each message is one JSON object per line.
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
