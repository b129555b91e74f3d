/*
 * Shows artists in a RecyclerView list using artist_item rows. bindItem takes the name and picture
 * fields straight from the Artist at that position, and loads the picture as a circle. It sets an
 * ArtistItemClick that reports the artist and its bind-time position to the adapter's listener.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ui.holder.SimpleItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Artist;

public class ArtistAdapter extends BaseListAdapter<Artist> {
    public ArtistAdapter(ArrayList<Artist> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SimpleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast needs the holder to be the SimpleItemHolder built by createItemHolder.
        SimpleItemHolder simpleItemHolder = (SimpleItemHolder) holder;
        Artist artist = this.items.get(position);
        simpleItemHolder.titleView.setText(artist.name);
        // Artist pictures go through loadCircleImage with no placeholder argument, unlike the
        // album rows.
        ImageLoader.loadCircleImage(simpleItemHolder.coverView.getContext(), artist.pic, simpleItemHolder.coverView);
        simpleItemHolder.rootView.setOnClickListener(new ArtistItemClick(this, artist, position));
    }
}
