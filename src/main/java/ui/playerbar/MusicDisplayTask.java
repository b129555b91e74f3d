/*
 * Shows a track in the player bar. It loads the cover with a default square placeholder, sets the
 * title and author, and makes the bar visible; a null track hides the bar instead.
 */
package ui.playerbar;

import android.view.View;

import com.android.common.player.bean.Music;

import app.util.ImageLoader;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.views.playerbar.AudioPlayerBar;

/**
 * 音乐显示任务
 */

public class MusicDisplayTask implements Runnable {
    public final AudioPlayerBar bar;
    public final Music music;

    public MusicDisplayTask(AudioPlayerBar bar, Music music) {
        this.bar = bar;
        this.music = music;
    }

    @Override
    public void run() {
        try {
            if (music != null) {
                ImageLoader.loadImageWithPlaceholder(bar.getContext(),
                        music.pic, AudioPlayerBar.getCoverImage(bar), R.mipmap.ic_default_square);
                AudioPlayerBar.getTitle(bar).setText(music.title);
                AudioPlayerBar.getSubtitle(bar).setText(music.author);
                bar.setVisibility(View.VISIBLE);
            } else {
                bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while updating the views is only printed, which can leave the bar
            // partly updated.
            e.printStackTrace();
        }
    }
}
