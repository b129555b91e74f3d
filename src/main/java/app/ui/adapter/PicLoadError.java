/*
 * Error handler for the cover lookup in LocalMusicAdapter.loadPic. On any failure it shows the
 * default square image when the view exists. It leaves the Music's pic null, so the next bind of
 * that row tries the lookup again.
 */
package app.ui.adapter;

import io.reactivex.functions.Consumer;
import android.widget.ImageView;

import net.syvitro.downloader.free.music.R;

public class PicLoadError implements Consumer<Throwable> {
    public final LocalMusicAdapter adapter;
    public final ImageView imageView;

    public PicLoadError(LocalMusicAdapter localMusicAdapter, ImageView imageView) {
        this.adapter = localMusicAdapter;
        this.imageView = imageView;
    }

    @Override
    public void accept(Throwable th) {
        if (this.imageView != null) {
            this.imageView.setImageResource(R.mipmap.ic_default_square);
        }
    }
}
