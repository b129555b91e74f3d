/*
 * Runs on the main thread after ContentCallback parses a response. It replaces the contents of
 * FmFragment's videos list and redisplays it; a null result leaves the current list untouched.
 */
package app.ui.library;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

/**
 * video list refresh task
 */
public class ListUpdateTask implements Runnable {

    public final ContentCallback callback;
    public final ArrayList<Video> songs;

    public ListUpdateTask(ContentCallback callback, ArrayList<Video> songs) {
        this.callback = callback;
        this.songs = songs;
    }

    @Override
    public void run() {
        if (songs == null) return;

        // The same list object is cleared and refilled rather than replaced, and that object is
        // what showVideoList receives.
        if (FmFragment.getVideos(callback.fragment).size() > 0) {
            FmFragment.getVideos(callback.fragment).clear();
        }
        FmFragment.getVideos(callback.fragment).addAll(songs);

        FmFragment.showVideoList(callback.fragment, FmFragment.getVideos(callback.fragment));
    }
}
