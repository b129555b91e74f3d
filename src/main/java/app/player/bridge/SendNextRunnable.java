package app.player.bridge;

import app.player.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SendNextRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendNextRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            // Outgoing "8" is separate from incoming "8", which handleMessage treats as a music
            // change.
            map.put("_player_tag_", "8");
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
