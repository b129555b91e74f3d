/*
 * Success handler for the cover lookup in LocalMusicAdapter.loadPic, and it runs on the main
 * thread. It stores the resolved path on the Music first, so later binds load it directly, and
 * then loads it into the view with the default square image as a placeholder.
 */
package app.ui.adapter;

import io.reactivex.functions.Consumer;
import android.widget.ImageView;

import com.android.common.player.bean.Music;

import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;

public class PicLoadSuccess implements Consumer<String> {
    public final LocalMusicAdapter adapter;
    public final Music music;
    public final ImageView imageView;
    public PicLoadSuccess(LocalMusicAdapter localMusicAdapter, Music music, ImageView imageView) {
        this.adapter = localMusicAdapter;
        this.music = music;
        this.imageView = imageView;
    }

    @Override
    public void accept(String picUrl) {
        try {
            // The path is stored even if loading it fails, so an empty path from PicPathResolver
            // also stops any further lookups.
            this.music.pic = picUrl;
            ImageLoader.loadImageWithPlaceholder(this.imageView.getContext(), picUrl, this.imageView, R.mipmap.ic_default_square);
        } catch (NullPointerException e) {
            // When the NullPointerException came from a null view, there is nothing to reset.
            if (this.imageView != null) {
                this.imageView.setImageResource(R.mipmap.ic_default_square);
            }
        }
    }
}
