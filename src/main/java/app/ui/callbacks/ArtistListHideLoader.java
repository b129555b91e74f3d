/*
 * Runs on the main handler after the artist request fails and takes the owning callback's activity
 * out of its loading state.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.ArtistListActivity;

public class ArtistListHideLoader implements Runnable {
    public final ArtistListCallback owner;

    public ArtistListHideLoader(ArtistListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArtistListActivity.setLoadingState(owner.activity, false);
    }
}
