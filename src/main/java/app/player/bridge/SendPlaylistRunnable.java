package app.player.bridge;

import app.player.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendPlaylistRunnable implements Runnable {
    public final PlayerBridge bridge;
    public final ArrayList list;

    public SendPlaylistRunnable(PlayerBridge bridge, ArrayList list) {
        this.bridge = bridge;
        this.list = list;
    }

    @Override
    public void run() {
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "7");
            // The list is JSON-encoded first and stored as a string, so the payload is JSON nested
            // inside a JSON string.
            map.put("_player_data_", JsonUtil.toJson(this.list));
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
