/*
 * Lists music on the device and tracks the current player item, so it can highlight and animate
 * the playing row. It listens to the player hub only while attached to a RecyclerView. In edit
 * mode, rows show a selection circle in place of the playing state and the more button. Covers
 * with no known picture are looked up by album id off the main thread. The result is stored on the
 * Music and shown through PicPathResolver, PicLoadSuccess and PicLoadError.
 */
package app.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.common.player.bean.Music;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.player.PlayerListener;
import app.player.PlayerListenerHub;
import app.player.bridge.PlayerBridge;
import app.common.MainHandler;
import app.ui.holder.MusicItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;

public class LocalMusicAdapter extends BaseListAdapter<Music> implements PlayerListener {
    /**
     * When true, rows show the selection circle and hide the playing indicator and the more
     * button. Change it through setEditMode so the selection is cleared and the rows are redrawn.
     */
    public boolean editMode = false;
    /**
     * Music chosen in edit mode. Rows are matched with contains, so the match depends on Music's
     * equals. The list is emptied when edit mode is left and when the list is cleared.
     */
    public ArrayList<Music> selectedMusics = new ArrayList<>();
    /**
     * The item the player reports as current. Rows compare ids against it, so its id must not be
     * null.
     */
    public Music playingMusic = null;

    public LocalMusicAdapter(ArrayList<Music> list) {
        super(list);
    }

    /**
     * Static setter used by SetPlayingMusicTask. It returns the music it stored.
     */
    public static Music setPlayingMusic(LocalMusicAdapter adapter, Music music) {
        adapter.playingMusic = music;
        return music;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering comes before the request, so a listener callback caused by the request
        // reaches this adapter.
        PlayerListenerHub.getInstance().addListener(this);
        PlayerBridge.getInstance().requestPlayingItem();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering stops the hub from calling into an adapter that no longer has a view.
        PlayerListenerHub.getInstance().removeListener(this);
    }

    /**
     * Only track changes matter to this list, so playlist, progress and event callbacks are
     * ignored.
     */
    @Override
    public void onPlaylistChanged(ArrayList<Music> playlist) {

    }

    @Override
    public void onProgress(int length, int position) {
    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public void onMusicChanged(Music music) {
        // The change is posted, not applied here; SetPlayingMusicTask sets playingMusic and calls
        // notifyDataSetChanged().
        MainHandler.getInstance().post(new SetPlayingMusicTask(this, music));
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MusicItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.local_item,
                parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        MusicItemHolder itemHolder = ((MusicItemHolder) holder);
        Music music = this.items.get(position);
        itemHolder.titleView.setText(music.title);
        itemHolder.subtitleView.setText(music.author);
        // Holders are recycled, so every branch sets each view's state. Otherwise a row would keep
        // the circle, the highlight or a running animation from the item it showed before.
        if (this.editMode) {
            itemHolder.circleView.setVisibility(View.VISIBLE);
            if (this.selectedMusics != null && this.selectedMusics.contains(music)) {
                itemHolder.circleView.setSelected(true);
            } else {
                itemHolder.circleView.setSelected(false);
            }
            itemHolder.playingView.setVisibility(View.GONE);
            itemHolder.moreView.setVisibility(View.GONE);
            itemHolder.titleView.setSelected(false);
            itemHolder.subtitleView.setSelected(false);
            // The animation is stopped as well as hidden, so a recycled playing row does not keep
            // animating in edit mode. This needs playingView's drawable to be an
            // AnimationDrawable.
            itemHolder.playingView.setVisibility(View.GONE);
            ((AnimationDrawable) itemHolder.playingView.getDrawable()).stop();
        } else {
            itemHolder.circleView.setVisibility(View.GONE);
            itemHolder.moreView.setVisibility(View.VISIBLE);
            // Rows are matched by id, not by reference, so the highlight still works when the
            // player's Music is a different object with the same id.
            if (this.playingMusic != null && this.playingMusic.id.equals(music.id)) {
                itemHolder.titleView.setSelected(true);
                itemHolder.subtitleView.setSelected(true);
                itemHolder.playingView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) itemHolder.playingView.getDrawable()).start();
            } else {
                itemHolder.titleView.setSelected(false);
                itemHolder.subtitleView.setSelected(false);
                itemHolder.playingView.setVisibility(View.GONE);
                ((AnimationDrawable) itemHolder.playingView.getDrawable()).stop();
            }
        }

        // A null pic means the cover has not been looked up yet. Any non-null value, even an empty
        // one, skips the lookup on later binds.
        if (music.pic == null) {
            try {
                // On RxJava 2, Observable.just throws NullPointerException for a null albumId.
                // That case lands in the catch below.
                loadPic(music, itemHolder.coverView);
            } catch (NullPointerException e) {
                itemHolder.coverView.setImageResource(R.mipmap.ic_default_square);
                // Setting pic here stops every later bind from retrying a lookup that has already
                // failed this way.
                music.pic = "";
            }
        } else {
            ImageLoader.loadImageWithPlaceholder(itemHolder.coverView.getContext(), music.pic,
                    itemHolder.coverView, R.mipmap.ic_default_square);
        }
        // The handlers keep this bind's position, which is correct only until the list changes
        // without a rebind.
        itemHolder.rootView.setOnClickListener(new LocalListClick(this, music, position));
        itemHolder.moreView.setOnClickListener(new LocalMusicMoreClick(this, music, position));
    }

    public ArrayList<Music> getSelectedMusics() {
        return this.selectedMusics;
    }

    public boolean getEditMode() {
        return this.editMode;
    }

    /**
     * Leaving edit mode drops the selection, but entering it keeps whatever is already selected.
     * notifyDataSetChanged redraws every row for the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {
            if (this.selectedMusics != null) {
                this.selectedMusics.clear();
            }
        }
        notifyDataSetChanged();
    }

    // Looks up the album art for the music's album id, then shows it in the view
    public final void loadPic(Music music, ImageView imageView) {
        // With subscribeOn(io), the album-art query in PicPathResolver runs on a background
        // thread. observeOn(mainThread) delivers the result or the error to the view on the UI
        // thread.
        Observable.just(music.albumId).map(new PicPathResolver(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new PicLoadSuccess(this, music, imageView), new PicLoadError(this, imageView));
    }

    @Override
    public void clear() {
        // The selection is cleared along with the items, so no selected Music outlives the list it
        // came from.
        super.clear();
        if (this.selectedMusics != null) {
            this.selectedMusics.clear();
        }
    }
}
