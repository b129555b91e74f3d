/*
 * Main-handler task posted after a failed contents request; it switches off the loading state of
 * the owning callback's activity.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.ArtistContentsActivity;

public class ArtistContentsHideLoader implements Runnable {
    public final ArtistContentsCallback owner;

    public ArtistContentsHideLoader(ArtistContentsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArtistContentsActivity.setLoadingState(owner.activity, false);

    }
}
