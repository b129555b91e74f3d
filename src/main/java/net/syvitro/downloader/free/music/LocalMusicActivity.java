/*
 * Lists the music files on the device and lets the user manage them. loadLocalMusic runs
 * LocalMusicFunction on an IO thread and hands its result or error to two consumers on the main
 * thread. The disposable it keeps is what onDestroy cancels. The loaded list reaches setMusicList,
 * which builds the adapter once and afterwards only swaps its items. The edit button switches the
 * header and bottom bar into edit mode, where the adapter's selected list drives select-all,
 * delete and add-to-playlist, and exitEditMode restores the normal header. The static helpers at
 * the end forward to this activity's fields and methods.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.player.bean.Music;

import app.ui.callbacks.LocalPlaylistCallback;
import app.ui.callbacks.LocalMusicLoadConsumer;
import app.ui.callbacks.LocalMusicErrorConsumer;
import app.ui.callbacks.LocalMusicFunction;
import app.ui.callbacks.LocalMusicItemListener;
import app.ui.adapter.LocalMusicAdapter;
import app.player.bridge.PlayerBridge;
import app.ui.content.BaseBannerActivity;
import app.dialog.PlaylistPickDialog;
import app.localmusic.MusicDeleter;
import app.player.control.DelegatingPlayerControl;

import java.util.ArrayList;
import java.util.Random;

import net.syvitro.downloader.free.music.base.App;

public class LocalMusicActivity extends BaseBannerActivity implements View.OnClickListener {

    // 显示本地音乐的列表视图
    public RecyclerView recyclerView;


    // 加载过程的视图，在加载过程中显示
    public FrameLayout loadingView;


    // 正常模式下的返回箭头和编辑按钮
    public ImageView backButton, editView;

    // 编辑模式下的全选按钮，退出按钮
    public TextView selectStateView, exitView;

    // 显示标题的文本视图，根据模式的不同，会修改内容
    public TextView titleView;

    // 编辑模式下才显示的子布局
    public LinearLayout layoutManagerView;


    // 异步加载任务的订阅，页面销毁时取消
    public io.reactivex.disposables.Disposable loadSubscription = null;

    // 适配器
    public LocalMusicAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_music;
    }

    @Override
    public String getAdSlot(){
        return "banner3";
    }

    @Override
    public void initViews(){
        // 开始异步加载本地音乐
        loadLocalMusic();
    }

    @Override
    public void bindViews(){
        super.bindViews();
        recyclerView = findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loading);
        backButton = findViewById(R.id.arrow);
        selectStateView = findViewById(R.id.selectState);
        titleView = findViewById(R.id.title);
        exitView = findViewById(R.id.exit);
        editView = findViewById(R.id.edit);
        layoutManagerView = findViewById(R.id.layoutManager);


        // All seven clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.addToSonglist).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.floatButton).setOnClickListener(this);
        backButton.setOnClickListener(this);
        editView.setOnClickListener(this);
        selectStateView.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }

    /* 设置是否正在加载，如果loading设为true就会显示加载视图，否则它就会被隐藏 */
    public final void setLoadingVisible(boolean loading){
        // The null check covers calls made before bindViews has set loadingView.
        if(loadingView != null) loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /* 加载本地音乐并显示在列表中 */
    public final void loadLocalMusic(){
        // 创建一个异步任务加载本地音乐，结果和错误分别交给两个回调处理
        loadSubscription = io.reactivex.Observable.just("")
                .map(new LocalMusicFunction(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new LocalMusicLoadConsumer(this),
                        new LocalMusicErrorConsumer(this));

    }

    /* 将音乐数据显示到列表中，第一次调用时创建适配器，之后只更新适配器中的数据。
     * @param songList 要显示的所有音乐数据集合
     * */
    public final void setMusicList(ArrayList<Music> songList){

        // Only the first call builds the adapter, item listener and layout manager. Later calls
        // just pass the new list to setItems, so the RecyclerView keeps its setup.
        if(adapter == null){

            adapter = new LocalMusicAdapter(songList);

            // 当列表中的条目被用户点击后回调监听器
            adapter.setListener(new LocalMusicItemListener(this));

            LinearLayoutManager manager = new LinearLayoutManager(this);
            //把布局管理器, 适配器设置到recyclerView中
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
        else{

            adapter.setItems(songList);

        }
    }

    /* 下面的函数都是点击所引起的动作，由bindViews()方法绑定到每个控件上 */
    @Override
    public void onClick(View v) {
        // An id that is not listed falls to default and does nothing.
        switch (v.getId()){

            /* 返回按钮，关闭页面 */
            case R.id.arrow:
                finish(); break;

            /* 进入编辑模式，并让退出按钮，全选按钮可用 */
            case R.id.edit: {
                enterEditMode();
            }
            break;


            /* 在全选与取消全选之间切换 */
            case R.id.selectState: {
                // The toggle's selected flag holds the select-all state. When it is selected,
                // every item is already chosen and a click empties the choice; otherwise the whole
                // item list is copied in. A null adapter, as before the first load has delivered a
                // list, ends in the caught NullPointerException.
                try{
                    // 按钮是否全选模式
                    boolean selectAll = selectStateView.isSelected();
                    if(selectAll){
                        selectStateView.setSelected(false);
                        adapter.getSelectedMusics().clear();
                        // notifyDataSetChanged redraws every row so each row's selection mark
                        // matches the emptied list.
                        adapter.notifyDataSetChanged();
                        selectStateView.setText(R.string.selectAll);
                    } else {
                        selectStateView.setSelected(true);
                        // The selection is cleared before addAll so items already picked one by
                        // one are not added a second time.
                        adapter.getSelectedMusics().clear();
                        adapter.getSelectedMusics().addAll(adapter.getItems());
                        adapter.notifyDataSetChanged();
                        selectStateView.setText(R.string.notSelectAll);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
            break;

            case R.id.exit:{ exitEditMode(); } break;

            /* 编辑模式下显示选择歌单的对话框 */
            case R.id.addToSonglist:{ showAddDialog(); } break;

            /* 删除编辑模式下选中的所有音乐 */
            case R.id.delete:{ deleteSelected(); } break;

            /* 以随机模式播放全部音乐，从随机的一首开始 */
            case R.id.floatButton:

                // playAtRandom throws when the adapter is still null or the list is empty, and
                // this catch absorbs either exception.
                try{
                    playAtRandom(adapter.getItems());
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            default: break;
        }
    }

    // 处理返回键
    @Override
    public void onBackPressed() {

        // 在编辑模式下就退出编辑模式
        if(adapter != null && adapter.getEditMode()){
            // In edit mode Back only leaves edit mode, and the return keeps the activity open.
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    // 取消异步任务并释放列表的适配器
    @Override
    public void onDestroy() {
        // Disposing stops a load still in progress so its consumers are not called on a destroyed
        // activity; the field is then cleared.
        if(loadSubscription != null && !loadSubscription.isDisposed()){
            loadSubscription.dispose(); loadSubscription = null;
        }
        // Detaching the adapter drops the RecyclerView's reference to it before the activity goes.
        if(recyclerView != null) recyclerView.setAdapter(null);
        super.onDestroy();
    }

    /* 该方法将删除所有选中的音乐
     * */
    public final void deleteSelected(){

        setLoadingVisible(true);

        try{
            // Every selected file is deleted before any item leaves the list. If one deletion
            // throws, the loop stops, the list and edit mode stay as they were, and only the
            // loading view is hidden by the finally block.
            for(Music music : adapter.getSelectedMusics()){
                MusicDeleter.deleteMusicFile(App.instance, music);
            }
            // removeAll drops every list item equal to a selected one, and exitEditMode then
            // switches the adapter back to normal mode.
            adapter.getItems().removeAll(adapter.getSelectedMusics());
            exitEditMode();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            setLoadingVisible(false);
        }
    }

    /* 该方法显示一个选择歌单的对话框 */
    public final void showAddDialog(){

        // 创建指定的对话框
        PlaylistPickDialog dialog = new PlaylistPickDialog(this);

        // The type and system flag are passed as given, and the pick is delivered to
        // LocalPlaylistCallback, which is given this activity.
        dialog.setType(2);
        dialog.setIncludeSystem(true);
        dialog.setListener(new LocalPlaylistCallback(this));

        dialog.show();
    }

    /* 该方法显示编辑模式，它将顶部的返回按钮等替换为编辑模式的全选，退出按钮，
     * 显示底部按钮栏，并让适配器进入编辑模式。*/
    public final void enterEditMode(){
        // Views are swapped before the adapter is switched, so when no list has loaded yet only
        // the header and bottom bar change.
        backButton.setVisibility(View.GONE);
        editView.setVisibility(View.GONE);
        selectStateView.setVisibility(View.VISIBLE);
        exitView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.musicManager);
        titleView.setGravity(Gravity.CENTER);
        layoutManagerView.setVisibility(View.VISIBLE);

        if(adapter != null) adapter.setEditMode(true);
    }

    /* 该方法将编辑模式转为正常模式，它将顶部的全选，退出按钮等替换为正常的返回
     * 按钮，标题，编辑按钮，然后隐藏底部的按钮栏，并让适配器退出编辑模式。 */
    public final void exitEditMode(){

        // 重设顶部的按钮信息
        backButton.setVisibility(View.VISIBLE);
        editView.setVisibility(View.VISIBLE);
        selectStateView.setVisibility(View.GONE);
        // Clearing the selected flag makes the next select-all click take the select branch in
        // onClick.
        selectStateView.setSelected(false);
        exitView.setVisibility(View.GONE);
        titleView.setText(R.string.tabMusic);
        titleView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        layoutManagerView.setVisibility(View.GONE);

        if(adapter != null) {
            adapter.setEditMode(false);
        }
    }


    /**
     * The static helpers below each take the activity as a parameter and forward to its field or
     * method.
     */
    public static LocalMusicAdapter getAdapter(LocalMusicActivity instance){
        return instance.adapter;
    }



    /**
     * The raw ArrayList is passed unchecked to setMusicList, so its elements must be Music.
     */
    public static void setMusicListFor(LocalMusicActivity instance, ArrayList songList){
        instance.setMusicList(songList);
    }



    public static void setLoading(LocalMusicActivity instance, boolean loading){
        instance.setLoadingVisible(loading);
    }



    public static TextView getSelectState(LocalMusicActivity instance){
        return instance.selectStateView;
    }



    public static void invokeShowNormalMode(LocalMusicActivity instance){
        instance.exitEditMode();
    }



    public static void invokeUpdatePlayerOffset(LocalMusicActivity instance){
        instance.updatePlayerOffset();
    }


    /**
     * This and showMessage only show a toast with the message id passed in.
     */
    public static void showToast(LocalMusicActivity instance ,int resId){
        instance.showToast(resId);
    }

    public static void showMessage(LocalMusicActivity instance ,int resId){
        instance.showToast(resId);
    }

    /** Closes the video player and plays the songs in the audio player in random mode from a random one. */
    public static void playAtRandom(ArrayList<Music> items) {
        // The video player is shut down first, then mode, playlist and start index are sent in
        // that order. The index is drawn from 0 to size−1, so a 10-song list starts at one of
        // indices 0 through 9. An empty list makes nextInt(0) throw IllegalArgumentException after
        // the mode and playlist have already been sent.
        DelegatingPlayerControl.getInstance().destroy();
        PlayerBridge.getInstance().sendPlayMode("_music_mode_random_");
        PlayerBridge.getInstance().sendPlaylist(items);
        PlayerBridge.getInstance().sendIndex(new Random().nextInt(items.size()));
    }
}
