package app.player.bridge;

import android.content.Context;

import com.android.common.player.bean.Music;

import app.dao.MediaDao;
import app.player.JsonUtil;
import app.player.PlayerListenerHub;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Music player Bridge
 */

public class PlayerBridge {
    /**
     * Process-wide bridge; release clears it, so the next getInstance builds a fresh one with no
     * writer.
     */
    public static PlayerBridge instance;
    public PrintWriter writer = null;

    /**
     * writer of the given bridge
     *
     * @param bridge bridge
     * @return PrintWriter
     */
    public static PrintWriter getWriter(PlayerBridge bridge) {
        // The send runnables pass the bridge that created them, so this is not called with null.
        return bridge.writer;
    }

    /**
     * Object instance
     *
     * @return PlayerBridge
     */
    public static PlayerBridge getInstance() {
        if (instance == null) {
            synchronized (PlayerBridge.class) {
                if (instance == null) {
                    instance = new PlayerBridge();
                }
            }
        }

        return instance;
    }

    /**
     * send status command
     */
    public void sendStatus() {
        // Each send runs on a new thread, off the caller's thread; separate calls are not ordered
        // relative to each other.
        new Thread(new SendStatusRunnable(this)).start();
    }

    /**
     * send next
     */
    public void sendNext() {
        new Thread(new SendNextRunnable(this)).start();
    }

    /**
     * send shuffle command
     */
    public void sendShuffle() {
        new Thread(new SendShuffleRunnable(this)).start();
    }

    /**
     * send pause command
     */
    public void sendPause() {
        new Thread(new SendPauseRunnable(this)).start();
    }

    /**
     * send stop command
     */
    public void sendStop() {
        new Thread(new SendStopRunnable(this)).start();
    }

    /**
     * send play
     */
    public void sendPlay() {
        new Thread(new SendPlayRunnable(this)).start();
    }

    /**
     * send previous command
     */
    public void sendPrevious() {
        new Thread(new SendPreviousRunnable(this)).start();
    }

    /**
     * release resources
     */
    public void release() {
        // After this, sends on this object are dropped because the writer is null.
        instance = null;
        this.writer = null;
        PlayerListenerHub.getInstance().release();
    }

    /**
     * set command writer
     *
     * @param writer command writer
     */
    public void setWriter(PrintWriter writer) {
        // Null is accepted and turns every later send into a no-op.
        this.writer = writer;
    }

    /**
     * handle command
     *
     * @param context context
     * @param command command string
     */
    public void handleMessage(Context context, String command) {
        try {
            // Malformed input throws JSONException, caught below, so no listener is notified.
            JSONObject object = new JSONObject(command);
            String tag = object.optString("_player_tag_");
            // A missing or unknown tag matches no case and the message is ignored.
            switch (tag) {
                case "17":
                    String event = object.optString("_player_data_");
                    PlayerListenerHub.getInstance().notifyEvent(event);
                    break;
                case "8":
                    String json = object.optString("_player_data_");
                    Music music = JsonUtil.parseMusic(json);
                    // When parsing fails, the track is neither announced nor recorded as recent.
                    if (music != null) {
                        PlayerListenerHub.getInstance().notifyMusicChanged(music);
                        MediaDao.getInstance().addRecentMusic(context, music);
                    }
                    break;
                case "10":
                    String data = object.optString("_player_data_");
                    PlayerListenerHub.getInstance().notifyPlaylistChanged(JsonUtil.parseMusicList(data));
                    break;
                case "16":
                    // optInt yields 0 for a missing field, so listeners may receive 0 for current
                    // or total.
                    int current = object.optInt("current");
                    int total = object.optInt("total");
                    PlayerListenerHub.getInstance().notifyProgress(current, total);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * send playlist command
     *
     * @param list players Playlist
     */
    public void sendPlaylist(ArrayList<Music> list) {
        new Thread(new SendPlaylistRunnable(this, list)).start();
    }

    /**
     * send music command
     *
     * @param music music object
     */
    public void sendMusic(Music music) {
        new Thread(new SendMusicRunnable(this, music)).start();
    }

    /**
     * send index command
     *
     * @param index play index
     */
    public void sendIndex(int index) {
        new Thread(new SendIndexRunnable(this, index)).start();
    }

    /**
     * send data
     *
     * @param data command data
     */
    public void sendData(String data) {
        new Thread(new SendDataRunnable(this, data)).start();
    }

}
