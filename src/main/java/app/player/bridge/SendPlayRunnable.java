package app.player.bridge;

import app.player.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SendPlayRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendPlayRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Does nothing if no writer is attached, so commands sent before connecting are lost.
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "1");
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
