/*
 * Shows the songs of an artist passed in as the "data" intent extra. It works as
 * AlbumContentsActivity does for albums, except that the artist is looked up by name rather than
 * id and requests use the "artistData" tag. bindData and bindFooter both read extraData, which
 * bindHeader sets from the intent.
 */
package net.syvitro.downloader.free.music;

import app.common.data.RequestParams;
import app.net.HttpClient;
import app.ui.callbacks.ArtistContentsCallback;
import app.ui.content.BaseVideoListActivity;
import app.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.syvitro.downloader.free.music.bean.Artist;

public class ArtistContentsActivity extends BaseVideoListActivity<Artist> {

    @Override
    public void bindData() {
        setLoadingVisible(true);
        // Cancelling the tag first leaves only the newest page request pending. onDestroy cancels
        // it again, so no call under this tag is left pending once the activity goes away.
        HttpClient.getInstance().cancelCalls("artistData");
        Map hashMap = new HashMap();
        hashMap.put("name", this.extraData.name);
        hashMap.put("page", page + "");
        hashMap.put("pageSize", pageSize + "");
        HttpClient.getInstance().get("http://api.catalog.example/Publicapi/getArtistData", RequestParams.addCommonParams(hashMap), "artistData", new ArtistContentsCallback(this));
    }

    @Override
    public void bindHeader() {
        this.extraData = getIntent().getParcelableExtra("data");
    }

    @Override
    public void bindFooter() {
        this.titleView.setText(this.extraData.name);
        ImageLoader.loadImageWithPlaceholder(this, this.extraData.pic, this.coverImage, R.mipmap.ic_default_square);
        ImageLoader.loadBlurredImage(this, this.extraData.pic, this.blurCover);
    }

    @Override
    public void onDestroy() {
        HttpClient.getInstance().cancelCalls("artistData");
        super.onDestroy();
    }
}
