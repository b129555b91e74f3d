/*
 * Handles the network result for an artist's contents. On success the response text is parsed into
 * a video list on the calling thread and posted to MainHandler as an ArtistAddTask; on failure
 * only an ArtistContentsHideLoader is posted.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import app.common.data.ResponseParser;
import app.common.MainHandler;
import app.net.ResultListener;

import net.syvitro.downloader.free.music.ArtistContentsActivity;

public class ArtistContentsCallback implements ResultListener {
    public final ArtistContentsActivity activity;

    public ArtistContentsCallback(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ArrayList videos =  ResponseParser.parseVideos(result);
        // Only the view update goes to the main handler; parsing is already done here.
        MainHandler.getInstance().post(new ArtistAddTask(this, videos));
    }

    @Override
    public void onFailure() {
        MainHandler.getInstance().post(new ArtistContentsHideLoader(this));
    }
}
