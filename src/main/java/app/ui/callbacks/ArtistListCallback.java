/*
 * Handles the result of the artist-list request. A successful response is parsed into artists on
 * the calling thread and posted to the main handler as an ArtistListUpdater; a failure is logged
 * and posts an ArtistListHideLoader.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import app.common.data.ResponseParser;
import app.common.Logger;
import app.common.MainHandler;
import app.net.ResultListener;

import net.syvitro.downloader.free.music.ArtistListActivity;

public class ArtistListCallback implements ResultListener {
    public final ArtistListActivity activity;

    public ArtistListCallback(ArtistListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ArrayList artists =  ResponseParser.parseArtists(result);
        MainHandler.getInstance().post(new ArtistListUpdater(this, artists));
    }

    @Override
    public void onFailure() {
        Logger.log("-------get Artist failed");
        // The failure path only changes the loading state; no artist list is set.
        MainHandler.getInstance().post(new ArtistListHideLoader(this));
    }
}
