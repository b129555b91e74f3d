/*
 * Shows one video playlist passed in the intent as "data". bindHeader reads it, and setupAdapter
 * puts its title and the default cover in the header. For type 1 playlists, bindData loads the
 * videos from MediaDao by playlist id, shows them through setVideoList and uses the first video's
 * picture as cover and blurred background. Type 2 and other types load nothing here and leave the
 * loading view as it is. playAll starts random playback, and showEditDialog opens the action
 * dialog for one video.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.widget.LinearLayoutManager;

import app.ui.adapter.VideoAdapter;
import app.ui.adapter.BaseListAdapter;
import app.ui.content.BasePlaylistActivity;
import app.ui.content.BaseVideoListActivity;
import app.ui.callbacks.VideoItemListener;
import app.ui.callbacks.VideoPlayPermissionCallback;
import ui.permission.dialog.PermissionDialog;
import app.dialog.VideoActionDialog;
import app.ui.callbacks.VideoActionCallback;
import app.dao.MediaDao;
import app.util.ImageLoader;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;

/* 显示一个视频歌单的Activity，歌单信息从Intent传入，视频列表从本地数据读取。 */
public class VideoUPlaylistActivity extends BasePlaylistActivity<Video> {

    @Override
    public void setupAdapter(){
        try {
            // A null playlist or header view ends in the caught NullPointerException, leaving the
            // header unset.
            titleView.setText(playlist.title);
            coverImage.setImageResource(R.mipmap.ic_default_square);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


    @Override
    public void bindHeader() {

        // bindData reads playlist.mediaType, so this must have run first. A missing extra leaves
        // playlist null.
        playlist = getIntent().getParcelableExtra("data");
    }

    @Override
    public void bindData() {

        switch (playlist.mediaType){
            case 2:{
            }
            break;

            case 1:{
                try {
                    ArrayList<Video> list = MediaDao.getInstance().getVideoSet(this, playlist.id);
                    setVideoList(list);
                    // The list is shown before the cover loads. An empty list throws on get(0)
                    // after the list is set, the catch prints it, and the finally block hides the
                    // loading view in every case.
                    loadCover(list.get(0).pic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    setLoadingVisible(false);
                }
            }
            break;

            default:
        }
    }

    // 加载封面图片和背景
    public final void loadCover(String url){
        ImageLoader.loadImageWithPlaceholder(this, url, coverImage, R.mipmap.ic_default_square);
        ImageLoader.loadBlurredImage(this, url, blurCover);
    }

    public void setVideoList(ArrayList<Video> list){
        BaseListAdapter<Video> current = this.adapter;
        // The first call builds the adapter, click listener and linear layout; later calls only
        // replace the items.
        if(current == null){
            this.adapter = new VideoAdapter(list);
            this.adapter.setListener(new VideoItemListener(this));
            LinearLayoutManager manager = new LinearLayoutManager(this);
            videoList.setLayoutManager(manager);
            videoList.setAdapter(this.adapter);
        }else{
            current.setItems(list);
        }
    }

    // 显示视频的操作对话框
    public final void showEditDialog(Video video){
        // A null video is rejected at once instead of opening a dialog with no item.
        if(video == null){
            throw new NullPointerException("edit video item can not be null !!!");
        }
        VideoActionDialog dialog = new VideoActionDialog(this);
        dialog.setItem(video);
        dialog.setDownloadVisible(true);
        // VideoActionCallback receives both this activity and the video the dialog was opened for.
        dialog.setListener(new VideoActionCallback(this, video));
        dialog.show();
    }

    @Override
    public void playAll() {
        // As BaseVideoListActivity's round button: random play of the whole list in the floating
        // player once the overlay permission is there. An empty list throws in nextInt(0), caught.
        try {
            PermissionDialog checker = new PermissionDialog();
            if (checker.hasPermission(this)) {
                BaseVideoListActivity.playAtRandom(adapter.getItems());
                updatePlayerOffset();
            } else {
                // Without permission, the dialog gets a callback wrapping a fresh
                // VideoItemListener and this same checker.
                checker.showPermissionDialog(this, new VideoPlayPermissionCallback(new VideoItemListener(this), checker));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * setLoading and setLoadingVisible below both forward to the same instance method.
     */
    public static void setLoading(VideoUPlaylistActivity instance, boolean loading){
        instance.setLoadingVisible(loading);
    }


    public static BaseListAdapter getAdapter(VideoUPlaylistActivity instance){
        return instance.adapter;
    }


    public static void invokeUpdatePlayerOffset(VideoUPlaylistActivity instance){
        instance.updatePlayerOffset();
    }


    public static void showEditDialog(VideoUPlaylistActivity instance, Video video){
        instance.showEditDialog(video);
    }


    public static void setLoadingVisible(VideoUPlaylistActivity instance, boolean loading){
        instance.setLoadingVisible(loading);
    }


    public static void showToast(VideoUPlaylistActivity instance, int resId){
        instance.showToast(resId);
    }
}
