/*
 * Posted by AlbumContentsCallback when an album page request fails; it only clears the activity's
 * loading state and leaves the list unchanged.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.AlbumContentsActivity;

public class AlbumLoadDoneTask implements Runnable {

    public final AlbumContentsCallback owner;

    public AlbumLoadDoneTask(AlbumContentsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AlbumContentsActivity.setLoadingState(owner.activity, false);
    }
}
