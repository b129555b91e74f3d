/*
 * Shows albums in a RecyclerView list. createItemHolder inflates album_item rows into a
 * SimpleItemHolder. bindItem then fills each row's title and cover from the Album at that position
 * in items, and sets an AlbumItemClick that reports the album to the adapter's listener.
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

public class AlbumAdapter extends BaseListAdapter<Album> {
    public AlbumAdapter(ArrayList<Album> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SimpleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder to come from createItemHolder, since a holder of another
        // type would throw ClassCastException.
        SimpleItemHolder simpleItemHolder = (SimpleItemHolder) holder;
        Album album = this.items.get(position);
        simpleItemHolder.titleView.setText(album.getName());
        ImageLoader.loadImage(simpleItemHolder.coverView.getContext(), album.getPic(), simpleItemHolder.coverView);
        // A fresh handler is set on every bind, so a recycled row reports the album it shows now,
        // along with the position from this bind.
        simpleItemHolder.rootView.setOnClickListener(new AlbumItemClick(this, album, position));
    }
}
