/*
 * Maps an album id to an album-art path, using the application's content resolver, on the
 * background thread set by loadPic. A NullPointerException becomes an empty path. A null result
 * ends the stream with an error in RxJava 2, which PicLoadError handles.
 */
package app.ui.adapter;

import io.reactivex.functions.Function;
import app.localmusic.LocalMusicLoader;
import net.syvitro.downloader.free.music.base.App;

public class PicPathResolver implements Function<String, String> {
    public final LocalMusicAdapter adapter;
    public PicPathResolver(LocalMusicAdapter localMusicAdapter) {
        this.adapter = localMusicAdapter;
    }

    @Override
    public String apply(String albumId) {
        try {
            return LocalMusicLoader.queryAlbumArt(App.instance.getContentResolver(), albumId);
        } catch (NullPointerException e) {
            return "";
        }
    }
}
