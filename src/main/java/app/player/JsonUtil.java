/*
 * Converts between player data and JSON: toJson serializes any object with Gson, parseMusicList
 * reads a JSON array into Music objects field by field with org.json, and parseMusic maps one JSON
 * object through Gson.
 */
package app.player;

import com.android.common.player.bean.Music;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    public static Gson gson;

    /**
     * Null gives "" rather than "null". The shared Gson instance is created on first use and reused.
     */
    public static String toJson(Object object) {
        if (object == null) return "";
        if (gson == null) gson = new Gson();
        return gson.toJson(object);
    }

    public static ArrayList<Music> parseMusicList(String json) {
        ArrayList<Music> musicPlaylist = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            int jsonArraySize = jsonArray.length();

            for (int index = 0; index < jsonArraySize; index += 1) {
                // A non-object element gives null here, so the next line throws and the empty
                // catch returns the tunes parsed so far; text that is not a JSON array returns an
                // empty list.
                JSONObject jsonObj = jsonArray.optJSONObject(index);
                Music tune = new Music();
                // Missing keys read as empty strings rather than null.
                tune.id = jsonObj.optString("id");
                tune.title = jsonObj.optString("title");
                tune.author = jsonObj.optString("author");
                tune.pic = jsonObj.optString("pic");
                tune.url = jsonObj.optString("url");
                tune.lrc = jsonObj.optString("lrc");
                musicPlaylist.add(tune);
            }

        } catch (Exception e) {
        }

        return musicPlaylist;

    }

    /**
     * Creates a new Gson on every call instead of using the shared field.
     */
    public static Music parseMusic(String json) {
        return new Gson().fromJson(json, Music.class);
    }
}
