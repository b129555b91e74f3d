/*
 * Shows the current playlist and highlights the track that is playing, with a running animation on
 * its row. The adapter registers with PlayerListenerHub while attached and asks PlayerBridge for
 * the current item. onMusicChanged then posts a SelectPlayingTask through MainHandler, which
 * stores the track and redraws the list. Row taps go to PlayingMusicItemClick, and the more button
 * goes to PlayingMusicMoreClick.
 */
package app.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.player.bean.Music;

import java.util.ArrayList;

import app.common.MainHandler;
import app.player.PlayerListener;
import app.player.PlayerListenerHub;
import app.player.bridge.PlayerBridge;
import app.ui.holder.GridItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;

public class PlayingMusicAdapter extends BaseListAdapter<Music> implements PlayerListener {

    /**
     * Null until the player reports a track, so no row is highlighted at first.
     */
    public Music selectedMusic = null;

    public PlayingMusicAdapter(ArrayList<Music> data){
        super(data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // requestPlayingItem() runs after registration, so any callback it triggers reaches this
        // adapter.
        PlayerListenerHub.getInstance().addListener(this);
        PlayerBridge.getInstance().requestPlayingItem();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // super also runs clear(), which drops the listener and empties the shared items list.
        super.onDetachedFromRecyclerView(recyclerView);
        PlayerListenerHub.getInstance().removeListener(this);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playing_item, parent, false);
        return new GridItemHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        GridItemHolder mHolder = (GridItemHolder)holder;
        Music music = items.get(position);
        mHolder.titleView.setText(music.title);
        mHolder.subtitleView.setText(music.author);
        ImageLoader.loadImageWithPlaceholder(mHolder.coverView.getContext(), music.pic, mHolder.coverView, R.mipmap.ic_default_square);

        // Rows are matched by id with equals, not by object identity, so a separate Music instance
        // with the same id still counts as playing.
        if(selectedMusic != null && selectedMusic.id.equals(music.id)){
            mHolder.titleView.setSelected(true);
            mHolder.subtitleView.setSelected(true);
            mHolder.playingView.setVisibility(View.VISIBLE);
            // The playing view's drawable is cast to AnimationDrawable in both branches, so the
            // layout must give playingView such a drawable.
            AnimationDrawable drawable = (AnimationDrawable)mHolder.playingView.getDrawable();
            drawable.start();
        }else{
            // Each branch resets title, subtitle, indicator and animation, so a recycled holder
            // keeps no highlight from an earlier row.
            mHolder.titleView.setSelected(false);
            mHolder.subtitleView.setSelected(false);
            mHolder.playingView.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable)mHolder.playingView.getDrawable();
            drawable.stop();
        }

        // The row click takes the bound position, and the more button takes the holder itself.
        mHolder.rootView.setOnClickListener(new PlayingMusicItemClick(this, music, position));
        mHolder.moreView.setOnClickListener(new PlayingMusicMoreClick(this, music, mHolder));
    }

    /**
     * Progress, playlist and event callbacks leave this list unchanged; only a track change
     * redraws it.
     */
    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onMusicChanged(Music music) {
        // Selection and redraw are not done here but posted as a task through MainHandler, which
        // runs them later.
        MainHandler.getInstance().post(new SelectPlayingTask(this, music));
    }

    @Override
    public void onPlaylistChanged(ArrayList<Music> arrayList) {

    }

    @Override
    public void onEvent(String s) {

    }
}
