package app.player.bridge;

import android.content.Context;

import com.android.common.player.bean.Music;

import app.dao.MediaDao;
import app.player.JsonUtil;
import app.player.PlayerListenerHub;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
    public static final Executor SENDER = Executors.newSingleThreadExecutor();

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
     * ask for the play status
     */
    public void requestStatus() {
        // Each send runs off the caller's thread, on one sender thread, so commands keep their
        // order (a playlist reaches the player before the index that follows it).
        SENDER.execute(new RequestStatusRunnable(this));
    }

    /**
     * ask for the playing item
     */
    public void requestPlayingItem() {
        SENDER.execute(new RequestPlayingItemRunnable(this));
    }

    /**
     * ask for the playlist
     */
    public void requestPlaylist() {
        SENDER.execute(new RequestPlaylistRunnable(this));
    }

    /**
     * send play next command
     */
    public void sendPlayNext() {
        SENDER.execute(new SendPlayNextRunnable(this));
    }

    /**
     * send play previous command
     */
    public void sendPlayPrevious() {
        SENDER.execute(new SendPlayPreviousRunnable(this));
    }

    /**
     * send stop command
     */
    public void sendStopPlayback() {
        SENDER.execute(new SendStopPlaybackRunnable(this));
    }

    /**
     * send play/pause command
     */
    public void sendPlayPause() {
        SENDER.execute(new SendPlayPauseRunnable(this));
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
        SENDER.execute(new SendPlaylistRunnable(this, list));
    }

    /**
     * send remove command
     *
     * @param music music to remove from the playlist
     */
    public void sendRemove(Music music) {
        SENDER.execute(new SendRemoveRunnable(this, music));
    }

    /**
     * send index command
     *
     * @param index play index
     */
    public void sendIndex(int index) {
        SENDER.execute(new SendIndexRunnable(this, index));
    }

    /**
     * send play mode command
     *
     * @param mode play mode
     */
    public void sendPlayMode(String mode) {
        SENDER.execute(new SendPlayModeRunnable(this, mode));
    }

}
