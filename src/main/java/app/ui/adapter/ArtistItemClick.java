/*
 * Handles clicks on artist rows. It forwards the artist and its bind-time position to the adapter
 * listener's onItemClick, and ignores the click when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.bean.Artist;

public class ArtistItemClick implements View.OnClickListener {
    public final ArtistAdapter adapter;
    public final Artist artist;
    public final int position;

    public ArtistItemClick(ArtistAdapter artistAdapter, Artist artist, int position) {
        this.adapter = artistAdapter;
        this.artist = artist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(artist, position);
        }
    }
}
