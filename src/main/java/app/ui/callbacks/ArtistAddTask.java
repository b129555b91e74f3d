/*
 * Runnable holding one parsed artist page: it appends the videos to ArtistContentsActivity's list,
 * reloads it and calls nextPage, then clears the loading state on every path.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.ArtistContentsActivity;

public class ArtistAddTask implements Runnable {

    public final ArtistContentsCallback owner;
    public final ArrayList videos;

    public ArtistAddTask(ArtistContentsCallback owner, ArrayList videos) {
        this.owner = owner;
        this.videos = videos;
    }

    @Override
    public void run() {
        try {
            // nextPage runs only when at least one video arrived; a null or empty list leaves both
            // the list and the page as they were.
            if (videos != null && videos.size() > 0) {
                ArtistContentsActivity.getVideos(owner.activity).addAll(videos);

                ArtistContentsActivity.reload(owner.activity);
                ArtistContentsActivity.nextPage(owner.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so an exception from the append or reload still clears the
            // loading flag.
            ArtistContentsActivity.setLoadingState(owner.activity, false);
        }
    }
}
