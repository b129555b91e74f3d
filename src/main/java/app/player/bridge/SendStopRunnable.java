package app.player.bridge;

import app.player.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SendStopRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendStopRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            // A tag-only message; the receiving side must map this tag value to the same command.
            map.put("_player_tag_", "5");
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
