/*
 * Runs on the main thread after the artist response is parsed. It fills the FinderArtist section
 * with the first six artists, makes the section visible and sets its title.
 */
package ui.finder;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.views.finder.FinderArtist;

/**
 * 加载热门艺人任务
 */

public class ArtistLoadTask implements Runnable {
    public final ArtistsCallbackImpl owner;
    public final ArrayList artists;

    public ArtistLoadTask(ArtistsCallbackImpl owner, ArrayList artists) {
        this.owner = owner;
        this.artists = artists;
    }

    @Override
    public void run() {
        // The section is filled only when more than six artists arrived. With null, six or fewer,
        // nothing happens and the view keeps its old state; with 10 artists, entries 0 to 5 are
        // shown.
        if (artists != null && artists.size() > 0 && artists.size() > 6) {
            // subList is a view over the parsed list, which is why it is copied into a new
            // ArrayList before being handed over.
            List values = artists.subList(0, 6);
            try {
                FinderArtist.setArtists(owner.finder, new ArrayList(values));
                owner.finder.setVisibility(View.VISIBLE);
                FinderArtist.getTitleView(owner.finder).setText(R.string.hotArtist);
            } catch (Exception e) {
                // Any failure while updating the views is only printed; there is no retry or
                // fallback.
                e.printStackTrace();
            }
        }
    }
}
