/*
 * Opens the full artist list screen when the artist section's "more" control is clicked. Only the
 * section's context is used, not the clicked view.
 */
package ui.finder;

import android.content.Intent;
import android.view.View;

import net.syvitro.downloader.free.music.ArtistListActivity;
import net.syvitro.downloader.free.music.views.finder.FinderArtist;

/**
 * 更多点击事件监听器
 */

public class ArtistMoreClickListener implements View.OnClickListener {

    public final FinderArtist finder;

    public ArtistMoreClickListener(FinderArtist finder) {
        this.finder = finder;
    }

    @Override
    public void onClick(View v) {
        finder.getContext().startActivity(new Intent(finder.getContext(), ArtistListActivity.class));
    }
}
