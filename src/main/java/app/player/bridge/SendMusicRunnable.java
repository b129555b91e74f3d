package app.player.bridge;

import com.android.common.player.bean.Music;

import app.player.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SendMusicRunnable implements Runnable {
    public final PlayerBridge bridge;
    public final Music music;

    public SendMusicRunnable(PlayerBridge bridge, Music music) {
        this.bridge = bridge;
        this.music = music;
    }

    @Override
    public void run() {
        if (PlayerBridge.getWriter(bridge) != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "9");
            // The music is encoded to its own JSON string and nested as the payload, because the
            // map holds only strings.
            map.put("_player_data_", JsonUtil.toJson(this.music));
            PlayerBridge.getWriter(bridge).println(JsonUtil.toJson(map));
            PlayerBridge.getWriter(bridge).flush();
        }
    }
}
