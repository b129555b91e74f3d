/*
 * Lists the songs of a user playlist passed as the "data" intent extra. bindHeader reads the
 * playlist, and setupAdapter shows its title with a default cover. For audio playlists, bindData
 * then loads the songs from MediaDao and replaces the cover with the first song's picture. The
 * static helpers at the end give callback classes access to the adapter, the player offset update
 * and toasts.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.widget.LinearLayoutManager;

import com.android.common.player.bean.Music;

import app.dao.MediaDao;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.MusicListAdapter;
import app.ui.callbacks.AudioUPlaylistItemListener;
import app.ui.content.BasePlaylistActivity;
import app.util.ImageLoader;

import java.util.ArrayList;

public class AudioUPlaylistActivity extends BasePlaylistActivity<Music> {

    @Override
    public void bindData() {
        // Only mediaType 2 loads anything; for other types the list stays empty and the loading
        // view is left as it was.
        if (this.playlist.mediaType == 2) {
            try {
                ArrayList<Music> audioSet = MediaDao.getInstance().getAudioSet(this, this.playlist.id);
                showSongs(audioSet);
                // The cover comes from the first song, so an empty set throws here after the empty
                // list has been shown. The catch prints the exception, and finally still hides the
                // loading view.
                loadCover(audioSet.get(0).pic);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setLoadingVisible(false);
            }
        }
    }

    @Override
    public void bindHeader() {
        this.playlist = getIntent().getParcelableExtra("data");
    }

    @Override
    public void setupAdapter() {
        // getParcelableExtra gives null when the "data" extra is missing. The resulting
        // NullPointerException is caught and printed, leaving the title and cover as they were.
        try {
            this.titleView.setText(this.playlist.title);
            this.coverImage.setImageResource(R.mipmap.ic_default_square);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void loadCover(String str) {
        ImageLoader.loadImageWithPlaceholder(this, str, this.coverImage, R.mipmap.ic_default_square);
        ImageLoader.loadBlurredImage(this, str, this.blurCover);
    }

    public void showSongs(ArrayList<Music> arrayList) {
        // The first list builds the adapter, item listener and vertical layout; later calls only
        // swap the items.
        if (this.adapter == null) {
            this.adapter = new MusicListAdapter(arrayList);
            this.adapter.setListener(new AudioUPlaylistItemListener(this));
            this.videoList.setLayoutManager(new LinearLayoutManager(this));
            this.videoList.setAdapter(this.adapter);
            return;
        }
        this.adapter.setItems(arrayList);
    }

    @Override
    public void playAll() {
        // As the other lists' round button: the video player closes, then random mode, the songs
        // and a random start go to the audio player. An empty list throws in nextInt(0), caught.
        try {
            LocalMusicActivity.playAtRandom(adapter.getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BaseListAdapter<Music> getAdapter(AudioUPlaylistActivity instance) {
        return instance.adapter;
    }

    public static void invokeUpdatePlayerOffset(AudioUPlaylistActivity instance) {
        instance.updatePlayerOffset();
    }

    public static void showToast(AudioUPlaylistActivity instance, int resId) {
        instance.showToast(resId);
    }
}
