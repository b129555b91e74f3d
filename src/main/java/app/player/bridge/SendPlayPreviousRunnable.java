/*
 * Sends tag 5 alone as a single JSON line over the writer the bridge holds when run() executes,
 * flushing at once; with no writer nothing happens.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendPlayPreviousRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendPlayPreviousRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // A tag-only message; the receiving side must map this tag value to the same command.
            map.put("_player_tag_", "5");
            // Built fresh per run, so posting the same instance twice sends two lines.
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
