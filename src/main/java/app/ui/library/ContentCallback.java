/*
 * Receives the raw response of an album-content request and parses it into Video objects on the
 * calling thread. The list then goes to ListUpdateTask, posted to the main thread.
 */
package app.ui.library;

import java.util.ArrayList;

import app.common.MainHandler;
import app.common.data.ResponseParser;
import app.net.ResultListener;
import net.syvitro.downloader.free.music.bean.Video;

/**
 * songs list request callback handler
 */
public class ContentCallback implements ResultListener {

    public final FmFragment fragment;

    public ContentCallback(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        ArrayList<Video> songs = ResponseParser.parseVideos(data);
        // Posting through MainHandler keeps the list and view updates on the main thread;
        // ListUpdateTask skips a null parse result.
        MainHandler.getInstance().post(new ListUpdateTask(this, songs));
    }

    @Override
    public void onFailure() {

    }
}
