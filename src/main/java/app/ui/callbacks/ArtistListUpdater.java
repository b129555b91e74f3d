/*
 * Main-thread task that hands the parsed artist list to the activity and then ends its loading
 * state.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.ArtistListActivity;

public class ArtistListUpdater implements Runnable {
    public final ArrayList artists;
    public final ArtistListCallback owner;

    public ArtistListUpdater(ArtistListCallback owner, ArrayList artists) {
        this.owner = owner;
        this.artists = artists;
    }

    @Override
    public void run() {
        try {
            ArtistListActivity.setArtists(owner.activity, artists);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This sits in finally so the loading state is cleared even when setArtists throws;
            // the exception is only printed.
            ArtistListActivity.setLoadingState(owner.activity, false);
        }
    }
}
