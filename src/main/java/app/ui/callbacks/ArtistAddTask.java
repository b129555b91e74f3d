package app.ui.callbacks;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.ArtistContentsActivity;

public class ArtistAddTask implements Runnable {

    public final ArtistContentsCallback owner;
    public final ArrayList artists;

    public ArtistAddTask(ArtistContentsCallback owner, ArrayList artists) {
        this.owner = owner;
        this.artists = artists;
    }

    @Override
    public void run() {
        try {
            // A null or empty result skips addAll, reload and nextPage; setLoadingState(false)
            // still runs in finally.
            if (artists != null && artists.size() > 0) {
                ArtistContentsActivity.getArtists(owner.activity).addAll(artists);

                ArtistContentsActivity.reload(owner.activity);
                ArtistContentsActivity.nextPage(owner.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ArtistContentsActivity.setLoadingState(owner.activity, false);
        }
    }
}
