/*
 * Runnable that reads the bridge's writer when it runs and, if one is set, writes a one-line JSON
 * map holding only tag 8 and flushes it.
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class RequestPlayingItemRunnable implements Runnable {
    public final PlayerBridge bridge;

    public RequestPlayingItemRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        // A null writer makes the whole run a no-op.
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            // Outgoing "8" is separate from incoming "8", which handleMessage treats as a music
            // change.
            map.put("_player_tag_", "8");
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
