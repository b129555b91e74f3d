/*
 * Shows popular artists in a three-column grid. initViews sets the title and starts a single
 * request with an ArtistListCallback for this activity. The static setArtists is the entry point
 * that passes a result list into showArtists.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.widget.GridLayoutManager;

import app.common.data.RequestParams;
import app.net.HttpClient;
import app.ui.adapter.ArtistAdapter;
import app.ui.callbacks.ArtistClickListener;
import app.ui.callbacks.ArtistListCallback;
import app.ui.content.BaseCommonListActivity;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Artist;

public class ArtistListActivity extends BaseCommonListActivity {

    public final void loadArtists() {
        // Only the common parameters are sent; no page or page size is included, unlike the album
        // and artist content requests.
        HttpClient.getInstance().get("http://api.catalog.example/Publicapi/getArtistList", RequestParams.addCommonParams(null), "artists", new ArtistListCallback(this));
    }

    @Override
    public void initViews() {
        this.titleView.setText(R.string.hotArtist);
        loadArtists();
    }

    /**
     * The first list creates the adapter, grid layout and click listener once. Later lists only
     * replace the adapter's items, so the layout manager and listener are never set a second time.
     */
    public final void showArtists(ArrayList<Artist> artists) {
        if (this.adapter == null) {
            this.adapter = new ArtistAdapter(artists);
            this.videoList.setLayoutManager(new GridLayoutManager(this, 3));
            this.adapter.setListener(new ArtistClickListener(this));
            this.videoList.setAdapter(this.adapter);
            return;
        }
        this.adapter.setItems(artists);
    }

    public static void setArtists(ArtistListActivity activity, ArrayList<Artist> artists) {
        activity.showArtists(artists);
    }
}
