/*
 * Receives the hot-tag request result, parses it into a list of strings and posts a HotTagUpdater
 * on MainHandler to apply it. On failure nothing happens and the panel stays as it was.
 */
package app.search.panel;

import java.util.ArrayList;

import app.common.MainHandler;
import app.common.data.ResponseParser;
import app.net.ResultListener;

import net.syvitro.downloader.free.music.views.search.HotTag;

public class HotTagLoader implements ResultListener {
    public final HotTag tag;

    public HotTagLoader(HotTag tag) {
        this.tag = tag;
    }

    @Override
    public void onSuccess(String result) {
        ArrayList list = ResponseParser.parseStrings(result);
        MainHandler.getInstance().post(new HotTagUpdater(this, list));
    }

    @Override
    public void onFailure() {
    }
}
