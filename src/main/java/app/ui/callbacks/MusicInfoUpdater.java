/*
 * Main-thread task that makes a Music the audio player's current track and redraws its details:
 * title, author, cover image with a default placeholder, and favorite state. Any exception on the
 * way is printed, and the steps after the failing one are skipped.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import app.util.ImageLoader;

import net.syvitro.downloader.free.music.AudioPlayerActivity;
import net.syvitro.downloader.free.music.R;

public class MusicInfoUpdater implements Runnable  {
    public final AudioPlayerActivity activity;
    public final Music music;

    public MusicInfoUpdater(AudioPlayerActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void run() {
        try {
            AudioPlayerActivity.setCurrentMusic(activity, music);
            AudioPlayerActivity.getTitleView(activity).setText(music.title);
            AudioPlayerActivity.getSubtitleView(activity).setText(music.author);
            ImageLoader.loadImageWithPlaceholder(activity, music.pic, AudioPlayerActivity.getCoverView(activity), R.mipmap.ic_default_rect_big);
            AudioPlayerActivity.refreshFavorite(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
