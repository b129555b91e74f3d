/*
 * Binds Music rows from the base adapter's items, marking the one whose id equals selectedMusic
 * with selected text and a running animation. While attached to a RecyclerView it is registered
 * with PlayerListenerHub and asks PlayerBridge for the playing item; music-change callbacks are
 * moved to the main thread with MainHandler, and detach unregisters it.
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
import app.ui.holder.MusicItemHolder;
import app.util.ImageLoader;
import net.syvitro.downloader.free.music.R;

/**
 * Local track list that highlights the player's current track and listens to PlayerListenerHub
 * while attached.
 */
public class MusicListAdapter extends BaseListAdapter<Music> implements PlayerListener {

    /**
     * Not the rendered list; rows are bound from items.
     */
    public ArrayList<Music> musicList = new ArrayList<>();
    /**
     * Null means no row is highlighted. Tracks are matched by id, not by reference.
     */
    public Music selectedMusic = null;

    public MusicListAdapter(ArrayList<Music> musics) {
        super(musics);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration here is paired with removal on detach. requestPlayingItem() is called after
        // registering, so any callback it triggers reaches this adapter.
        PlayerListenerHub.getInstance().addListener(this);
        PlayerBridge.getInstance().requestPlayingItem();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // super also runs clear(), which drops the listener and empties items and musicList.
        // Items is the caller's own list, not a copy.
        super.onDetachedFromRecyclerView(recyclerView);
        PlayerListenerHub.getInstance().removeListener(this);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_item, parent, false);
        return new MusicItemHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        MusicItemHolder viewHolder = (MusicItemHolder) holder;
        // position indexes items directly, so items must not change without a matching notify
        // call, or this can throw IndexOutOfBoundsException.
        Music music = items.get(position);
        viewHolder.titleView.setText(music.title);
        viewHolder.subtitleView.setText(music.author);
        // Every bind resets these views, because a recycled holder keeps whatever state its
        // previous row left.
        viewHolder.circleView.setVisibility(View.GONE);
        viewHolder.moreView.setVisibility(View.VISIBLE);

        // Compared by id, so a different Music instance for the same track still highlights.
        if(selectedMusic != null && selectedMusic.id.equals(music.id)){
            viewHolder.titleView.setSelected(true);
            viewHolder.subtitleView.setSelected(true);
            viewHolder.playingView.setVisibility(View.VISIBLE);
            // playingView's drawable must be an AnimationDrawable or this cast fails. It is
            // stopped in the else branch so recycled rows do not keep animating.
            AnimationDrawable drawable = (AnimationDrawable)viewHolder.playingView.getDrawable();
            // start() on an AnimationDrawable that is already running does not restart it, so
            // rebinding the selected row keeps the animation going.
            drawable.start();
        }else{
            viewHolder.titleView.setSelected(false);
            viewHolder.subtitleView.setSelected(false);
            viewHolder.playingView.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable)viewHolder.playingView.getDrawable();
            drawable.stop();
        }

        ImageLoader.loadImageWithPlaceholder(viewHolder.coverView.getContext(), music.pic, viewHolder.coverView, R.mipmap.ic_default_square);

        // Row taps go to MusicItemClick and more-button taps to MusicMoreClick. Both carry
        // the bind-time position.
        viewHolder.rootView.setOnClickListener(new MusicItemClick(this, music, position));
        // New listeners are created on every bind, so each holds the music and position of that
        // bind.
        viewHolder.moreView.setOnClickListener(new MusicMoreClick(this, music, position));

    }

    @Override
    public void clear() {
        super.clear();
        // The null check covers the public field being set to null by other code.
        if(musicList != null) {
            musicList.clear();
        }
    }

    /**
     * Progress updates are ignored; the list reacts only to music changes.
     */
    @Override
    public void onProgress(int progress, int total) {

    }

    /**
     * MainHandler's Handler is on the main looper, so the task runs on the UI thread even when the
     * hub calls from another thread, and only after this callback returns.
     */
    @Override
    public void onMusicChanged(Music music) {
        // The new selection is applied through MainHandler rather than inside the player callback.
        MainHandler.getInstance().post(new SelectMusicTask(this, music));
    }

    /**
     * Playlist changes and string events are ignored here.
     */
    @Override
    public void onPlaylistChanged(ArrayList<Music> arrayList) {

    }

    @Override
    public void onEvent(String s) {

    }
}
