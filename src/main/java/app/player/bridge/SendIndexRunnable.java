/*
 * Sends one index command to the player. It runs on the bridge's single sender thread, builds a
 * two-key map with tag "12" and the index, and writes it as one JSON line.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendIndexRunnable implements Runnable {
    public final PlayerBridge bridge;
    public final int index;

    public SendIndexRunnable(PlayerBridge bridge, int index) {
        this.bridge = bridge;
        this.index = index;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        // The writer is null until setWriter runs and again after release, so the command is
        // dropped without error.
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "12");
            // Concatenating with an empty string turns the int into its decimal text, so index 3
            // is sent as "3".
            map.put("_player_data_", "" + this.index);
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
