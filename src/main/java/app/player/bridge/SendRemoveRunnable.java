/*
 * Holds the Music given at construction and, when run, writes tag 9 with that music serialized as
 * JSON to the bridge's writer, then flushes. A null writer drops it.
 */
package app.player.bridge;

import com.android.common.player.bean.Music;

import app.player.JsonUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendRemoveRunnable implements Runnable {
    public final PlayerBridge bridge;
    /**
     * The reference is stored, not a snapshot, so if the object changes before run() its new
     * values are serialized.
     */
    public final Music music;

    public SendRemoveRunnable(PlayerBridge bridge, Music music) {
        this.bridge = bridge;
        this.music = music;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "9");
            // The music is encoded to its own JSON string and nested as the payload, because the
            // map holds only strings.
            map.put("_player_data_", JsonUtil.toJson(this.music));
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
