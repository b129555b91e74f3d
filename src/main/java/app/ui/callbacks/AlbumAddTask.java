/*
 * Runnable posted by AlbumContentsCallback through MainHandler once an album page has been parsed:
 * it appends the new videos to the activity's list, reloads it and calls nextPage, then clears the
 * loading state.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.AlbumContentsActivity;

public class AlbumAddTask implements Runnable {

    public final AlbumContentsCallback owner;
    public final ArrayList videos;

    public AlbumAddTask(AlbumContentsCallback owner, ArrayList videos) {
        this.owner = owner;
        this.videos = videos;
    }

    @Override
    public void run() {
        try {
            // nextPage is only called when at least one video arrived; a null or empty result
            // leaves the list and the page untouched.
            if (videos != null && videos.size() > 0) {
                AlbumContentsActivity.getVideos(owner.activity).addAll(videos);

                AlbumContentsActivity.reload(owner.activity);
                AlbumContentsActivity.nextPage(owner.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so an exception from the append or reload still clears the
            // loading flag.
            AlbumContentsActivity.setLoadingState(owner.activity, false);
        }
    }
}
