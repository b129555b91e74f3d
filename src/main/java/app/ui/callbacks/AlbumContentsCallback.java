/*
 * Network result listener for an album page. It parses the videos inside the callback itself and
 * hands the UI work to MainHandler: AlbumAddTask on success and AlbumLoadDoneTask on failure, so
 * the loading state is cleared on both paths.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import app.common.data.ResponseParser;
import app.net.ResultListener;
import app.common.MainHandler;

import net.syvitro.downloader.free.music.AlbumContentsActivity;

public class AlbumContentsCallback implements ResultListener {

    public final AlbumContentsActivity activity;

    public AlbumContentsCallback(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ArrayList array = ResponseParser.parseVideos(result);
        MainHandler.getInstance().post(new AlbumAddTask(this, array));
    }

    @Override
    public void onFailure() {
        MainHandler.getInstance().post(new AlbumLoadDoneTask(this));
    }
}
