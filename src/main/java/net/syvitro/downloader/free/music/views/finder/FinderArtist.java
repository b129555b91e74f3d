/*
 * Fills a three-column grid of artists from a network request that lives exactly as long as the
 * view is attached. onFinishInflate looks up the title and grid, gives the grid its layout manager
 * and wires the more button. onAttachedToWindow starts a GET tagged "finderArtists" with a
 * callback bound to this view, and onDetachedFromWindow cancels by the same tag. The static
 * setArtists builds the adapter and click listener for a given list. The grid has no adapter until
 * setArtists is called.
 */
package net.syvitro.downloader.free.music.views.finder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.common.data.RequestParams;
import app.net.HttpClient;
import app.ui.adapter.ArtistAdapter;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Artist;
import ui.finder.ArtistItemClickListener;
import ui.finder.ArtistMoreClickListener;
import ui.finder.ArtistsCallbackImpl;
import ui.finder.FinderGridLayoutManager;

/**
 * The Finder tab's hot artists: fetched from the back end on attach and shown in a fixed
 * three-column grid once loaded. "More" opens the full list.
 */
public class FinderArtist extends LinearLayout {

    /**
     * Assigned in onFinishInflate, so they are null until inflation has finished.
     */
    public TextView titleView;
    public RecyclerView recyclerView;

    public FinderArtist(Context context) {
        super(context);
    }

    public FinderArtist(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager gets this view as well as the context, with a span count of 3.
        recyclerView.setLayoutManager(new FinderGridLayoutManager(this, getContext(), 3));
        findViewById(R.id.more).setOnClickListener(new ArtistMoreClickListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach sends a new request. The tag must match the one cancelled in
        // onDetachedFromWindow, or a response could arrive for a detached view.
        HttpClient.getInstance().get("http://api.catalog.example/Publicapi/getArtistList", RequestParams.addCommonParams(null), "finderArtists", new ArtistsCallbackImpl(this));
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelled before the superclass detaches, using the tag given when the request was made.
        HttpClient.getInstance().cancelCalls("finderArtists");
        super.onDetachedFromWindow();
    }

    /**
     * Static so the callback and listener classes can reach the grid from outside. It needs
     * onFinishInflate to have run, since recyclerView is null before that. Each call replaces the
     * adapter and its items.
     */
    public static void setArtists(FinderArtist finder, ArrayList<Artist> artists) {
        ArtistAdapter adapter = new ArtistAdapter(artists);
        adapter.setListener(new ArtistItemClickListener(finder));
        finder.recyclerView.setAdapter(adapter);
    }

    public static TextView getTitleView(FinderArtist finder) {
        return finder.titleView;
    }
}
