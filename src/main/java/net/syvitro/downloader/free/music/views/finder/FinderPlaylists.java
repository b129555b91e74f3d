/*
 * Fills a three-column grid of at most six albums from the playlists Bean kept by Config, all
 * inside onFinishInflate and with no request of its own. The bean's name becomes the title, and
 * each album tile clicks through to a listener bound to this view. Any exception while reading the
 * config, such as a null bean or null data, is printed. In that case the grid has no adapter,
 * while the more button still works.
 */
package net.syvitro.downloader.free.music.views.finder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.data.config.Config;
import app.ui.adapter.AlbumAdapter;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.net.data.Bean;
import ui.finder.PlaylistAlbumClickListener;
import ui.finder.PlaylistsMoreClickListener;

/**
 * The Finder tab's playlists: the config's playlists (the first six) in a three-column grid.
 * "More" opens them all.
 */
public class FinderPlaylists extends LinearLayout {

    public FinderPlaylists(Context context) {
        super(context);
    }

    public FinderPlaylists(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Wired before the try block, so "more" works even when reading the config fails.
        findViewById(R.id.more).setOnClickListener(new PlaylistsMoreClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // With nested scrolling off, the grid moves with its scrolling parent instead of taking
        // scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        try {
            Bean bean = Config.getInstance().getPlaylists();
            ((TextView) findViewById(R.id.title)).setText(bean.getName());
            // The list is capped at six: ten albums give subList(0, 6), and four give subList(0,
            // 4). The subList is a view backed by the config's list, so it is copied into a new
            // ArrayList before the adapter gets it.
            ArrayList<Album> albums = new ArrayList<Album>(bean.getData().subList(0, Math.min(6, bean.getData().size())));
            AlbumAdapter adapter = new AlbumAdapter(albums);
            adapter.setListener(new PlaylistAlbumClickListener(this));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
