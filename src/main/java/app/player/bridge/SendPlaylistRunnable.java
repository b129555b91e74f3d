/*
 * Sends a whole playlist to the player as one JSON line. The list is serialized first, then nested
 * as the string value of "_player_data_" under tag "7".
 */
package app.player.bridge;

import app.player.JsonUtil;

import java.util.ArrayList;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class SendPlaylistRunnable implements Runnable {
    public final PlayerBridge bridge;
    /**
     * The constructor keeps the caller's list reference, so changes made to that list before run
     * executes are what gets sent.
     */
    public final ArrayList list;

    public SendPlaylistRunnable(PlayerBridge bridge, ArrayList list) {
        this.bridge = bridge;
        this.list = list;
    }

    @Override
    public void run() {
        PrintWriter writer = PlayerBridge.getWriter(bridge);
        // A null writer (none set yet, or released) drops the playlist silently.
        if (writer != null) {
            Map<String, String> map = new HashMap<>();
            map.put("_player_tag_", "7");
            map.put("_player_data_", JsonUtil.toJson(this.list));
            writer.println(JsonUtil.toJson(map));
            writer.flush();
        }
    }
}
