/*
 * Shows albums using world_item rows. It is like AlbumAdapter, but covers load with the large
 * rectangular default image as a placeholder. Each bind sets a WorldAlbumClick that reports the
 * album and its bind-time position to the adapter's listener.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ui.holder.SimpleItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Album;

public class WorldAlbumAdapter extends BaseListAdapter<Album> {
    public WorldAlbumAdapter(ArrayList<Album> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SimpleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.world_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast needs the SimpleItemHolder built by createItemHolder.
        SimpleItemHolder simpleItemHolder = (SimpleItemHolder) holder;
        Album album = this.items.get(position);
        simpleItemHolder.titleView.setText(album.getName());
        // The placeholder shows while the cover loads, and the cover can come back empty.
        ImageLoader.loadImageWithPlaceholder(simpleItemHolder.coverView.getContext(), album.getPic(), simpleItemHolder.coverView, R.mipmap.ic_default_rect_big);
        simpleItemHolder.rootView.setOnClickListener(new WorldAlbumClick(this, album, position));
    }
}
