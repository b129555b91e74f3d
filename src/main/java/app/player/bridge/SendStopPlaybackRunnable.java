/*
 * Writes a JSON line with only tag 1 to the bridge's writer and flushes; the writer is read from
 * the bridge at run time.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendStopPlaybackRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendStopPlaybackRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Does nothing if no writer is attached, so commands sent before connecting are lost.
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // Only the tag key is set; a receiver expecting _player_data_ finds none.
            map.put("_player_tag_", "1");
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
