/*
 * Parses the splash content JSON array into Config, one slot per index, and continues the splash
 * flow even when parsing fails.
 */
package app.ui.callbacks;

import org.json.JSONArray;
import org.json.JSONException;

import app.common.data.ResponseParser;
import app.data.config.Config;

import net.syvitro.downloader.free.music.SplashActivity;

public class SplashDataTask implements Runnable {

    public final SplashDataCallback owner;
    public final String json;

    public SplashDataTask(SplashDataCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // The array is read by position: index 0 is the FM group, 1 the banner, 2 daily, 3 hot
            // tracks, 4 latest, 5 charts and 6 playlists.
            JSONArray jsonArray = new JSONArray(json);
            // optJSONObject returns null for a missing index or a non-object slot, so the parser
            // receives null there instead of an exception being thrown.
            Config.getInstance().setFmInfo(ResponseParser.parseBeanGroup(jsonArray.optJSONObject(0)));
            Config.getInstance().setBanner(ResponseParser.parseBean(jsonArray.optJSONObject(1)));
            Config.getInstance().setDaily(ResponseParser.parseBean(jsonArray.optJSONObject(2)));
            Config.getInstance().setHotTracks(ResponseParser.parseBean(jsonArray.optJSONObject(3)));
            Config.getInstance().setLatest(ResponseParser.parseBean(jsonArray.optJSONObject(4)));
            Config.getInstance().setCharts(ResponseParser.parseBean(jsonArray.optJSONObject(5)));
            Config.getInstance().setPlaylists(ResponseParser.parseBean(jsonArray.optJSONObject(6)));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Only JSONException is caught, and invokeStartNext runs in finally, so a malformed
            // array still moves the splash on.
            SplashActivity.invokeStartNext(owner.activity);
        }
    }
}
