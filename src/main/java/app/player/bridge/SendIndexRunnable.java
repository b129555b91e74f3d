package app.player.bridge;

import app.player.JsonUtil;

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
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "12");
            // Map values are strings, so the index travels as decimal text, e.g. 3 becomes "3".
            map.put("_player_data_", "" + this.index);
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
