/*
 * RxJava mapping step that returns the list from LocalMusicLoader.queryLocalMusic. The incoming
 * string is ignored, and the query uses App.instance rather than the held activity.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import app.localmusic.LocalMusicLoader;

import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.base.App;

public class LocalMusicFunction implements Function<String, ArrayList<Music>> {

    public final LocalMusicActivity activity;

    public LocalMusicFunction(LocalMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Music> apply(String type) {
        return LocalMusicLoader.queryLocalMusic(App.instance);
    }
}
