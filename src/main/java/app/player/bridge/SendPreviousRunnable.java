package app.player.bridge;

import app.player.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SendPreviousRunnable implements Runnable {
    public final PlayerBridge bridge;

    public SendPreviousRunnable(PlayerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // The write happens on this worker thread, not the caller's; an absent writer drops the
        // command.
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "6");
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
