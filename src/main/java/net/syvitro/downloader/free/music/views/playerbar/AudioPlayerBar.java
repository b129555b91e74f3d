/*
 * Shows the current track and play state in a bar that starts hidden on each attach and follows
 * the player while attached. On attach it registers with PlayerListenerHub, then asks PlayerBridge
 * for the playing item and status. Track changes and state events come back through the
 * PlayerListener callbacks and are posted to MainHandler's handler as MusicDisplayTask and
 * PlayerStateTask. Detach unregisters the bar. The child views are found in onFinishInflate, and
 * the static getters hand them out by instance.
 */
package net.syvitro.downloader.free.music.views.playerbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.player.bean.Music;

import app.common.MainHandler;

import app.player.PlayerListener;
import app.player.PlayerListenerHub;
import app.player.bridge.PlayerBridge;

import ui.playerbar.MusicDisplayTask;
import ui.playerbar.OpenPlayerClickListener;
import ui.playerbar.PlayPauseClickListener;
import ui.playerbar.PlayerStateTask;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;

public class AudioPlayerBar extends FrameLayout implements PlayerListener{
    public ImageView coverImage;
    public ImageView playState;
    public TextView title;
    public TextView subtitle;
    public AudioPlayerBar(Context context) {
        super(context);
    }

    public AudioPlayerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hidden on every attach, including reattach; nothing in this class makes it visible
        // again.
        setVisibility(GONE);
        // Registering before the two requests means a reply that comes back as a callback already
        // finds this bar listening.
        PlayerListenerHub.getInstance().addListener(this);
        PlayerBridge.getInstance().requestPlayingItem();
        PlayerBridge.getInstance().requestStatus();
        // playState is set only in onFinishInflate, so the bar must be inflated from a layout with
        // a playState child before it is attached.
        playState.setOnClickListener(new PlayPauseClickListener(this));
        setOnClickListener(new OpenPlayerClickListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the hub would keep calling a bar that is no longer on screen.
        PlayerListenerHub.getInstance().removeListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        coverImage = findViewById(R.id.cover);
        playState = findViewById(R.id.playState);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
    }

    public static ImageView getPlayState(AudioPlayerBar playerBar){
        return playerBar.playState;
    }

    public static ImageView getCoverImage(AudioPlayerBar playerBar){
        return playerBar.coverImage;
    }

    public static TextView getTitle(AudioPlayerBar playerBar){
        return playerBar.title;
    }

    public static TextView getSubtitle(AudioPlayerBar playerBar){
        return playerBar.subtitle;
    }

    @Override
    public void onMusicChanged(Music music) {
        // Display work is posted to MainHandler's handler rather than done inside the listener
        // call.
        MainHandler.getHandler().post(new MusicDisplayTask(this, music));
    }

    /**
     * Progress updates are ignored by the bar.
     */
    @Override
    public void onProgress(int progress, int total) {

    }

    /**
     * Playlist changes are ignored as well.
     */
    @Override
    public void onPlaylistChanged(ArrayList<Music> list) {

    }

    @Override
    public void onEvent(String state) {
        MainHandler.getHandler().post(new PlayerStateTask(this, state));
    }


}
