/*
 * Receives the hot-artist response and parses it into artists on the calling thread. It then posts
 * an ArtistLoadTask to the main handler, so the views are touched on the main thread.
 */
package ui.finder;

import java.util.ArrayList;

import app.common.data.ResponseParser;
import app.net.ResultListener;
import app.common.MainHandler;

import net.syvitro.downloader.free.music.views.finder.FinderArtist;

/**
 * 热门艺人回调方法
 */

public class ArtistsCallbackImpl implements ResultListener {
    public final FinderArtist finder;

    public ArtistsCallbackImpl(FinderArtist finder) {
        this.finder = finder;
    }

    @Override
    public void onSuccess(String content) {
        ArrayList artists = ResponseParser.parseArtists(content);
        MainHandler.getHandler().post(new ArtistLoadTask(this, artists));
    }

    /**
     * A failure is ignored, so the artist section stays in whatever state it had.
     */
    @Override
    public void onFailure() {

    }
}
