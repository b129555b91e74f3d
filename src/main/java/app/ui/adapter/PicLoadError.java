package app.ui.adapter;

import android.widget.ImageView;

import net.syvitro.downloader.free.music.R;

/**
 * Error callback for loadPic. Any failure while resolving album art shows the default square
 * cover.
 */
public class PicLoadError implements e.b.d.d_2<Throwable> {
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
