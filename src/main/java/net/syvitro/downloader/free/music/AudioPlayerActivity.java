/*
 * Controls the audio player from a full screen. Button taps are sent as commands through
 * PlayerBridge, and player events arrive through the PlayerListener methods. Each of those posts
 * an updater from app.ui.callbacks onto MainHandler, and the updaters reach this activity's views
 * and currentMusic through the static accessors. The activity registers with PlayerListenerHub in
 * initViews and unregisters in onDestroy. Play mode is kept in preferences under "_music_mode_",
 * and favourites are the "_audio_" set in MediaDao.
 */
package net.syvitro.downloader.free.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.common.player.bean.Music;

import app.dao.MediaDao;
import app.dialog.MusicListDialog;
import app.dialog.PlaylistPickDialog;
import app.player.PlayerListener;
import app.player.PlayerListenerHub;
import app.player.bridge.PlayerBridge;
import app.playlist.events.PlaylistNotifier;
import app.common.MainHandler;
import app.common.PrefUtil;
import app.ui.callbacks.AudioPlayerPlaylistCallback;
import app.ui.callbacks.AudioPlaylistUpdater;
import app.ui.callbacks.MusicInfoUpdater;
import app.ui.callbacks.PlayButtonUpdater;
import app.ui.callbacks.ProgressUpdater;
import app.ui.content.BaseBannerActivity;
import app.util.AppUtils;

import java.util.ArrayList;

public class AudioPlayerActivity extends BaseBannerActivity implements View.OnClickListener, PlayerListener {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView coverView;
    public ImageView heartView;
    public TextView progressView;
    public TextView totalView;
    public SeekBar progressBar;
    public ImageView modeView;
    public ImageView playStateView;
    /**
     * Stays null until an updater sets it through setCurrentMusic; the favourite check, the heart
     * toggle and share all read it.
     */
    public Music currentMusic = null;

    // Static accessors used by the app.ui.callbacks helpers
    public static TextView getTitleView(AudioPlayerActivity a) { return a.titleView; }
    public static TextView getSubtitleView(AudioPlayerActivity a) { return a.subtitleView; }
    public static ImageView getCoverView(AudioPlayerActivity a) { return a.coverView; }
    public static TextView getProgressView(AudioPlayerActivity a) { return a.progressView; }
    public static TextView getTotalView(AudioPlayerActivity a) { return a.totalView; }
    public static SeekBar getProgressBar(AudioPlayerActivity a) { return a.progressBar; }
    public static ImageView getPlayStateView(AudioPlayerActivity a) { return a.playStateView; }
    public static Music getCurrentMusic(AudioPlayerActivity a) { return a.currentMusic; }
    public static void setCurrentMusic(AudioPlayerActivity a, Music music) { a.currentMusic = music; }
    public static void showMusicList(AudioPlayerActivity a, ArrayList<Music> list) { a.showMusicList(list); }
    public static void refreshFavorite(AudioPlayerActivity a) { a.updateFavoriteState(); }
    public static void showToast(AudioPlayerActivity a, int resId) { a.showToast(resId); }

    /**
     * Type 2 is the same value AudioUPlaylistActivity checks in playlist.mediaType. The chosen
     * playlist is handled by an AudioPlayerPlaylistCallback built with this activity.
     */
    public final void showAddToPlaylistDialog() {
        PlaylistPickDialog playlistPickDialog = new PlaylistPickDialog(this);
        playlistPickDialog.setType(2);
        playlistPickDialog.setIncludeSystem(true);
        playlistPickDialog.setListener(new AudioPlayerPlaylistCallback(this));
        playlistPickDialog.show();
    }

    /**
     * Looks up whether currentMusic is in the "_audio_" set and mirrors the answer on the heart,
     * so it needs currentMusic to be set already.
     */
    public final void updateFavoriteState() {
        boolean hasMusicInSet = MediaDao.getInstance().hasMusicInSet(this, "_audio_", currentMusic.id);
        heartView.setSelected(hasMusicInSet);
    }

    /**
     * A missing preference counts as cycle mode; a stored value outside the three known modes
     * leaves the icon as it is.
     */
    public final void updateModeIcon() {
        String str = PrefUtil.get(this, "_music_mode_", "_music_mode_cycle_");
        if (str.equals("_music_mode_cycle_")) {
            modeView.setImageResource(R.mipmap.ic_cycle);
        } else if (str.equals("_music_mode_single_")) {
            modeView.setImageResource(R.mipmap.ic_single);
        } else if (str.equals("_music_mode_random_")) {
            modeView.setImageResource(R.mipmap.ic_random);
        }
    }

    /**
     * The heart's selected state decides whether to add or delete, so it has to match the
     * database, as updateFavoriteState keeps it. The heart changes only after the MediaDao call
     * returns, and PlaylistNotifier then reports the change. An exception from the database call,
     * including a null currentMusic, is printed and leaves the heart unchanged.
     */
    public final void toggleFavorite() {
        try {
            if (heartView.isSelected()) {
                MediaDao.getInstance().deleteAudioSetItem(this, currentMusic.id, "_audio_");
                heartView.setSelected(false);
            } else {
                MediaDao.getInstance().addMusicToSet(this, "_audio_", currentMusic);
                heartView.setSelected(true);
            }
            PlaylistNotifier.getInstance().notifyDefaultAudioChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances cycle to single, single to random, and random back to cycle. Each step updates the
     * icon, stores the new mode and sends it to the player, so the preference and the player stay
     * in step.
     */
    public final void switchPlayMode() {
        String str = PrefUtil.get(this, "_music_mode_", "_music_mode_cycle_");
        if (str.equals("_music_mode_cycle_")) {
            modeView.setImageResource(R.mipmap.ic_single);
            PrefUtil.put(this, "_music_mode_", "_music_mode_single_");
            PlayerBridge.getInstance().sendPlayMode("_music_mode_single_");
        } else if (str.equals("_music_mode_single_")) {
            modeView.setImageResource(R.mipmap.ic_random);
            PrefUtil.put(this, "_music_mode_", "_music_mode_random_");
            PlayerBridge.getInstance().sendPlayMode("_music_mode_random_");
        } else if (str.equals("_music_mode_random_")) {
            modeView.setImageResource(R.mipmap.ic_cycle);
            PrefUtil.put(this, "_music_mode_", "_music_mode_cycle_");
            PlayerBridge.getInstance().sendPlayMode("_music_mode_cycle_");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous:
                PlayerBridge.getInstance().sendPlayPrevious();
                return;
            case R.id.playState:
                PlayerBridge.getInstance().sendPlayPause();
                return;
            case R.id.next:
                PlayerBridge.getInstance().sendPlayNext();
                return;
            case R.id.msg:
                // Only sends a request to the player; this branch shows nothing by itself.
                PlayerBridge.getInstance().requestPlaylist();
                return;
            case R.id.mode:
                switchPlayMode();
                return;
            case R.id.arrow:
                finish();
                return;
            case R.id.heart:
                toggleFavorite();
                return;
            case R.id.share:
                AppUtils.shareMusic(currentMusic);
                return;
            case R.id.addToPlaylist:
                showAddToPlaylistDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // Removing the listener before teardown stops the hub, which holds this activity since
        // initViews, from posting updaters against a finished screen.
        PlayerListenerHub.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        coverView = findViewById(R.id.cover);
        heartView = findViewById(R.id.heart);
        progressView = findViewById(R.id.progress);
        totalView = findViewById(R.id.total);
        progressBar = findViewById(R.id.progressBar);
        modeView = findViewById(R.id.mode);
        playStateView = findViewById(R.id.playState);
        findViewById(R.id.arrow).setOnClickListener(this);
        findViewById(R.id.addToPlaylist).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.msg).setOnClickListener(this);
        // heart, mode and playState reuse the fields found above; the other buttons are wired by
        // id only.
        heartView.setOnClickListener(this);
        modeView.setOnClickListener(this);
        playStateView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // The listener is registered before the current item and status are requested, so it is
        // already in place when the player answers. updateModeIcon reads the stored mode because
        // the player is not asked for it.
        PlayerListenerHub.getInstance().addListener(this);
        PlayerBridge.getInstance().requestPlayingItem();
        PlayerBridge.getInstance().requestStatus();
        updateModeIcon();
    }

    @Override
    public void onEvent(String status) {
        // Each listener callback is re-posted to MainHandler instead of touching views directly,
        // so view changes run on that handler's thread whatever thread the player calls from.
        MainHandler.getInstance().post(new PlayButtonUpdater(this, status));
    }

    public final void showMusicList(ArrayList<Music> arrayList) {
        MusicListDialog musicListDialog = new MusicListDialog(this);
        musicListDialog.setItems(arrayList);
        musicListDialog.show();
    }

    @Override
    public void onProgress(int current, int total) {
        // ProgressUpdater takes total before current, the reverse of this method's parameter
        // order.
        MainHandler.getInstance().post(new ProgressUpdater(this, total, current));
    }

    @Override
    public void onMusicChanged(Music music) {
        MainHandler.getInstance().post(new MusicInfoUpdater(this, music));
    }

    @Override
    public void onPlaylistChanged(ArrayList<Music> arrayList) {
        MainHandler.getInstance().post(new AudioPlaylistUpdater(this, arrayList));
    }

    @Override
    public String getAdSlot() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_player;
    }
}
