/*
 * Writes a JSON line holding only tag 6 to the bridge's writer and flushes it; no data field
 * accompanies it.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendPlayPauseRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendPlayPauseRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // The write happens on this worker thread, not the caller's; an absent writer drops the
        // command.
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // The same tag-6 message is sent every time; the runnable carries no state of its own
            // besides the bridge.
            map.put("_player_tag_", "6");
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
