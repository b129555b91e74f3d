/*
 * Shows the songs of an album passed in as the "data" intent extra. bindHeader reads the extra,
 * bindFooter fills the title and covers from it, and bindData requests one page of contents and
 * hands the reply to AlbumContentsCallback. Both bindData and bindFooter depend on extraData
 * having been set by bindHeader.
 */
package net.syvitro.downloader.free.music;

import app.common.data.RequestParams;
import app.net.HttpClient;
import app.ui.callbacks.AlbumContentsCallback;
import app.ui.content.BaseVideoListActivity;
import app.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.syvitro.downloader.free.music.bean.Album;

public class AlbumContentsActivity extends BaseVideoListActivity<Album> {
    @Override
    public void bindData() {
        setLoadingVisible(true);
        // Dropping any call still pending under "beanData" before starting a new one keeps only
        // the latest page request in flight; onDestroy cancels the same tag.
        HttpClient.getInstance().cancelCalls("beanData");
        Map hashMap = new HashMap();
        hashMap.put("id", this.extraData.getId());
        // page and pageSize come from the base class and are sent as strings.
        hashMap.put("page", page + "");
        hashMap.put("pageSize", pageSize + "");
        HttpClient.getInstance().get("http://api.catalog.example/Publicapi/getSongSheetData", RequestParams.addCommonParams(hashMap), "beanData", new AlbumContentsCallback(this));
    }

    @Override
    public void bindHeader() {
        this.extraData = getIntent().getParcelableExtra("data");
    }

    @Override
    public void bindFooter() {
        this.titleView.setText(this.extraData.getName());
        ImageLoader.loadImageWithPlaceholder(this, this.extraData.getPic(), this.coverImage, R.mipmap.ic_default_square);
        ImageLoader.loadBlurredImage(this, this.extraData.getPic(), this.blurCover);
    }

    @Override
    public void onDestroy() {
        HttpClient.getInstance().cancelCalls("beanData");
        super.onDestroy();
    }
}
