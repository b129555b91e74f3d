/*
 * Handles the network reply to a search. The reply's "results" array is parsed into Video objects
 * on the calling thread and posted to the main thread as an AddResultsTask. A failed request and
 * malformed JSON both post a ShowErrorTask.
 */
package app.ui.library;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.MainHandler;
import app.common.data.ResponseParser;
import app.net.ResultListener;
import net.syvitro.downloader.free.music.bean.Video;

public class SearchCallback implements ResultListener
{
    public final SearchFragment fragment;
    
    public SearchCallback(SearchFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(String json)
    {
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-array "results" key gives null here rather than throwing, so only
            // unparsable JSON reaches the catch.
            ArrayList<Video> results = ResponseParser.parseVideosFromArray(object.optJSONArray("results"));
            // 执行在主线程
            MainHandler.getHandler().post(new AddResultsTask(this, results));
        } catch (JSONException e) {
            // Malformed JSON is reported as a failure.
            e.printStackTrace();
            MainHandler.getHandler().post(new ShowErrorTask(this));
        }
    }
    
    @Override
    public void onFailure()
    {
        MainHandler.getHandler().post(new ShowErrorTask(this));
    }
}
