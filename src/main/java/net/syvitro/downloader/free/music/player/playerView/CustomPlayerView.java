/*
 * A LinearLayout that hosts the MyPlayerView and switches it between four layouts: a 96x48dp bar,
 * a screen-wide vertical view with the playlist, a centred lock view, and full screen. Taps on its
 * buttons are not handled locally but go to the DelegatingPlayerControl singleton, which then
 * calls back into the show*Mode methods here. The player reports duration, progress, play state
 * and the current video through the PlayerControls methods. Each of those updates the bar,
 * vertical and lock widgets and then rebroadcasts through PlayerCallbackManager. While canTouch is
 * set, every touch is taken from the children and used to drag the floating window.
 */
package net.syvitro.downloader.free.music.player.playerView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.util.DisplayUtil;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.MusicItemClickListener;
import app.ui.adapter.VideoAdapter;
import app.dialog.VideoActionDialog;
import app.dialog.DownloadDialog;
import ui.player.listener.PlayerControls;
import ui.player.listener.PlaybackNavigator;
import app.player.listeners.DownloadMenuCallback;
import app.player.listeners.PlayerSeekListener;
import app.player.listeners.PlayerUnlockListener;
import app.player.listeners.PlayerVideoListener;
import app.player.listeners.VideoOptionsCallback;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallbackManager;
import app.util.AppUtils;
import app.common.data.AppSettings;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.base.App;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.custom.MyPlayerView;
import net.syvitro.downloader.free.music.player.window.UnlockView;

public class CustomPlayerView extends LinearLayout implements View.OnClickListener, PlayerControls, PlaybackNavigator, View.OnTouchListener {

    public MyPlayerView player;
    public FrameLayout barLayout;
    public TextView barTitle;
    public TextView barSubtitle;
    public ImageView barPlayState;
    public LinearLayout verticalLayout;
    public TextView verticalTitle;
    public TextView verticalSubtitle;
    public ImageView downloadButton;
    public RecyclerView playlistView;
    public TextView currentTime;
    public TextView totalTime;
    public SeekBar seekBar;
    public ImageView modeButton;
    public ImageView playStateButton;
    /**
     * Stays null until the first setPlaylist call, which creates the adapter and wires it to the
     * RecyclerView.
     */
    public BaseListAdapter<Video> playlistAdapter = null;
    public MusicItemClickListener<Video> itemListener = new PlayerVideoListener(CustomPlayerView.this);
    public LinearLayout lockLayout;
    public TextView lockTitle;
    public TextView lockSubtitle;
    public ImageView lockPlayStateButton;
    public UnlockView unlockView;
    /**
     * When true, onInterceptTouchEvent keeps every event from the children and hands it to
     * onTouch; every show*Mode method resets it to false.
     */
    public boolean canTouch = false;
    public boolean fullScreen = false;
    /**
     * Set in onFinishInflate to 111x62dp in pixels; onTouch uses this box to centre the dragged
     * window rectangle on the finger.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Time of the last ACTION_DOWN, compared on release to tell a tap from a drag.
     */
    public long lastTouchTime = 0;
    public View placeHolder;
    public View placeHolderVertical;

    public CustomPlayerView(Context context) {
        super(context);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void openDownloadDialog(CustomPlayerView customPlayerView) {
        customPlayerView.showDownloadDialog();
    }

    public static void openVideoEditor(CustomPlayerView customPlayerView, Video video) {
        customPlayerView.showVideoEditor(video);
    }

    public void setPlayerVideo(Video video) {
        if (player != null) {
            player.playItem(video);
        }
    }

    /**
     * Throws NullPointerException for a null item before creating the dialog; the dialog's
     * callback gets both this view and the item.
     */
    public final void showVideoEditor(Video item) {
        if (item == null) throw new NullPointerException("edit video item can not be null !!!");
        VideoActionDialog dialog = new VideoActionDialog(getContext());
        dialog.setItem(item);
        dialog.setCancelable(true);
        dialog.setUseOverlay(true);
        dialog.setListener(new VideoOptionsCallback(this, item));
        dialog.show();
    }

    @Override
    public void onEnded() {
        // Passes false, while the next buttons in onClick pass true, so an automatic advance and a
        // user skip reach playNext differently.
        DelegatingPlayerControl.getInstance().playNext(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        player = findViewById(R.id.myPlayerView);
        barLayout = findViewById(R.id.layoutBar);
        barTitle = findViewById(R.id.barTitle);
        barSubtitle = findViewById(R.id.barSubtitle);
        barPlayState = findViewById(R.id.barPlayState);
        barPlayState.setOnClickListener(this);
        barLayout.setOnClickListener(this);
        verticalLayout = findViewById(R.id.layoutVertical);
        verticalTitle = findViewById(R.id.verticalTitle);
        verticalSubtitle = findViewById(R.id.verticalSubtitle);
        downloadButton = findViewById(R.id.download);
        playlistView = findViewById(R.id.recyclerView);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        seekBar = findViewById(R.id.seekbar);
        modeButton = findViewById(R.id.mode);
        playStateButton = findViewById(R.id.playState);
        seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(CustomPlayerView.this));
        downloadButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        playStateButton.setOnClickListener(this);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.lock).setOnClickListener(this);
        lockLayout = findViewById(R.id.layoutLock);
        lockTitle = findViewById(R.id.lockTitle);
        lockSubtitle = findViewById(R.id.lockSubtitle);
        lockPlayStateButton = findViewById(R.id.lockPlayState);
        unlockView = findViewById(R.id.unlock);
        lockPlayStateButton.setOnClickListener(this);
        findViewById(R.id.lockPrevious).setOnClickListener(this);
        findViewById(R.id.lockNext).setOnClickListener(this);
        // This view is both the player's main listener and its vertical listener, so goSmall,
        // goBig and the progress callbacks all arrive here.
        player.setListener(this);
        player.setVerticalListener(this);
        // Example: at a density of 3 these become 333x186 px, the size of the floating window box
        // used while dragging.
        viewWidth = DisplayUtil.dpToPx(getContext(), 111);
        viewHeight = DisplayUtil.dpToPx(getContext(), 62);
        placeHolder = findViewById(R.id.placeHolder);
        placeHolderVertical = findViewById(R.id.placeHolderVertical);
        // The download setting is read only here, so the button's visibility is fixed at inflation
        // time.
        if (AppSettings.getInstance().isDownloadEnabled()) {
            downloadButton.setVisibility(VISIBLE);
        } else {
            downloadButton.setVisibility(GONE);
        }
        // Touches that land on this view itself, not only intercepted ones, also go to onTouch.
        setOnTouchListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the player listener again on each attach, and gives the unlock view a fresh
        // PlayerUnlockListener.
        player.setListener(this);
        unlockView.setListener(new PlayerUnlockListener(this));
    }

    @Override
    public void onClick(View v) {
        // The three play-state buttons (main, bar and lock) share one branch, as do the two
        // previous and the two next buttons.
        switch (v.getId()) {
            case R.id.download:
                showDownloadDialog();
                break;
            case R.id.mode:
                DelegatingPlayerControl.getInstance().switchPlayMode();
                break;
            case R.id.playState:
            case R.id.barPlayState:
            case R.id.lockPlayState:
                DelegatingPlayerControl.getInstance().togglePlayPause();
                break;
            case R.id.lock:
                DelegatingPlayerControl.getInstance().showLockMode();
                break;
            case R.id.previous:
            case R.id.lockPrevious:
                DelegatingPlayerControl.getInstance().playPrevious(true);
                break;
            case R.id.next:
            case R.id.lockNext:
                DelegatingPlayerControl.getInstance().playNext(true);
                break;
            case R.id.layoutBar:
                DelegatingPlayerControl.getInstance().showVerticalMode();
                break;
        }
    }

    @Override
    public void goSmall() {
        // In the foreground the view collapses to bar mode. When more than one activity is alive,
        // the window is also placed at the left edge, 48dp above the screen bottom. Example: a
        // 1920px screen at a density of 3 gives a top of 1920 - 144 = 1776. In the background only
        // onStart is called on the controller.
        if (App.inForeground) {
            DelegatingPlayerControl.getInstance().showBarMode();
            if (App.aliveActivityCount > 1) {
                int screenHeight = DisplayUtil.getScreenHeight(getContext());
                DelegatingPlayerControl.getInstance().updateFloatingPosition(0, screenHeight - DisplayUtil.dpToPx(getContext(), 48));
            }
        } else {
            DelegatingPlayerControl.getInstance().onStart();
        }
    }

    @Override
    public void goBig() {
        DelegatingPlayerControl.getInstance().showFullScreenMode();
    }

    /**
     * Pauses before releasing the player and detaches the playlist adapter. It then calls
     * destroyAll on PlayerCallbackManager, the same manager the setters below dispatch to.
     */
    public void release() {
        player.pause();
        player.release();
        if (playlistView != null) playlistView.setAdapter(null);
        PlayerCallbackManager.getInstance().destroyAll();
    }

    public final void showDownloadDialog() {
        DownloadDialog dialog = new DownloadDialog(getContext());
        dialog.setVideo(player.getPlayingItem());
        dialog.setUseOverlay(true);
        dialog.setListener(new DownloadMenuCallback(CustomPlayerView.this));
        dialog.show();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only VISIBLE counts; an INVISIBLE bar reports false.
     */
    public boolean isBarVisible() {
        return barLayout.getVisibility() == VISIBLE;
    }

    /**
     * True only when all three layouts are GONE; an INVISIBLE layout makes this false.
     */
    public boolean isAllHidden() {
        return barLayout.getVisibility() == GONE && lockLayout.getVisibility() == GONE && verticalLayout.getVisibility() == GONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (fullScreen) {
            player.showControllerDelayed();
        }
        if (canTouch) {
            onTouch(this, ev);
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                DelegatingPlayerControl.getInstance().showDeleteWindow();
                break;
            case MotionEvent.ACTION_MOVE:
                int mX = (int) event.getRawX();
                int mY = (int) event.getRawY();
                int left = mX - viewWidth / 2;
                int top = mY - viewHeight / 2;
                DelegatingPlayerControl.getInstance().updateFloatingPosition(left, top);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release shortly after the press counts as a tap; otherwise the view was dragged
                if ((System.currentTimeMillis() - lastTouchTime) < 300) {
                    DelegatingPlayerControl.getInstance().showVerticalMode();
                    DelegatingPlayerControl.getInstance().onWindowRectChanged(null);
                } else {
                    int x = (int) (event.getRawX() - viewWidth / 2);
                    int y = (int) (event.getRawY() - viewHeight / 2);
                    Rect destRect = new Rect(x, y, x + viewWidth, y + viewHeight);
                    DelegatingPlayerControl.getInstance().onWindowRectChanged(destRect);
                    return true;
                }
                break;
            default:
                break;
        }
        // Every action, including unhandled ones, is consumed.
        return true;
    }

    /**
     * The isPlaying checks keep pause and play from being called when the player is already in
     * that state.
     */
    public void pausePlayer() {
        if (player.isPlaying()) player.pause();
    }

    public void resumePlayer() {
        if (!player.isPlaying()) player.play();
    }

    /**
     * Each show*Mode method sets all three layouts, the player size, the go buttons, canTouch,
     * fullScreen and both placeholders. This way any mode can be entered from any other and end up
     * consistent.
     */
    public void showBarMode() {
        barLayout.setVisibility(VISIBLE);
        verticalLayout.setVisibility(GONE);
        lockLayout.setVisibility(GONE);
        // The cast needs the player's parent to be a LinearLayout. The params object is changed in
        // place and passed back to setLayoutParams so the new size is laid out.
        LinearLayout.LayoutParams params = (LayoutParams) player.getLayoutParams();
        params.width = DisplayUtil.dpToPx(getContext(), 96);
        params.height = DisplayUtil.dpToPx(getContext(), 48);
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        player.setLayoutParams(params);
        player.setGoButtonsVisible(false);
        player.hideControls();
        setCanTouch(false);
        fullScreen = false;
        placeHolder.setVisibility(GONE);
        placeHolderVertical.setVisibility(GONE);
    }

    public void showFullScreenMode() {
        barLayout.setVisibility(GONE);
        verticalLayout.setVisibility(GONE);
        lockLayout.setVisibility(GONE);
        LinearLayout.LayoutParams params = (LayoutParams) player.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        player.setLayoutParams(params);
        player.setGoButtonsVisible(false);
        // This is the only mode that shows the player's own controls and sets fullScreen, which
        // makes onInterceptTouchEvent keep rescheduling them.
        player.showControls();
        setCanTouch(false);
        fullScreen = true;
        placeHolder.setVisibility(GONE);
        placeHolderVertical.setVisibility(GONE);
    }

    public void setCanTouch(boolean b) {
        this.canTouch = b;
    }

    public void setPlaylist(ArrayList<Video> list) {
        if (playlistAdapter == null) {
            playlistAdapter = new VideoAdapter(list);
            playlistAdapter.setListener(itemListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            playlistView.setLayoutManager(layoutManager);
            playlistView.setAdapter(playlistAdapter);
        } else {
            playlistAdapter.setItems(list);
        }
    }

    public void showLockMode() {
        barLayout.setVisibility(GONE);
        verticalLayout.setVisibility(GONE);
        lockLayout.setVisibility(VISIBLE);
        LinearLayout.LayoutParams params = (LayoutParams) player.getLayoutParams();
        params.width = DisplayUtil.dpToPx(getContext(), 270);
        params.height = DisplayUtil.dpToPx(getContext(), 152);
        // The side margins centre the 270dp player. Example: on a 1080px screen at a density of 3
        // the width is 810px, so x = (1080 - 810) / 2 = 135 on each side.
        int x = (DisplayUtil.getScreenWidth(getContext()) - params.width) / 2;
        params.setMargins(x, 0, x, 0);
        // Unlike the other modes, the placeholder is shown here before the player params are
        // applied.
        placeHolder.setVisibility(VISIBLE);
        placeHolderVertical.setVisibility(GONE);
        player.setLayoutParams(params);
        player.setGoButtonsVisible(false);
        player.hideControls();
        setCanTouch(false);
        fullScreen = false;
    }

    public void showVerticalMode() {
        barLayout.setVisibility(GONE);
        verticalLayout.setVisibility(VISIBLE);
        lockLayout.setVisibility(GONE);
        LinearLayout.LayoutParams params = (LayoutParams) player.getLayoutParams();
        // Uses the screen width in pixels rather than MATCH_PARENT, so the width ignores any
        // padding of this view.
        params.width = DisplayUtil.getScreenWidth(getContext());
        params.height = DisplayUtil.dpToPx(getContext(), 239);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, 0);
        player.setLayoutParams(params);
        player.setGoButtonsVisible(true);
        player.hideControls();
        setCanTouch(false);
        fullScreen = false;
        placeHolder.setVisibility(GONE);
        // The vertical placeholder is shown only on API 21 and above; below that it stays GONE.
        if (Build.VERSION.SDK_INT >= 21) {
            placeHolderVertical.setVisibility(VISIBLE);
        } else {
            placeHolderVertical.setVisibility(GONE);
        }
    }

    /**
     * Acts on the player directly, while the on-screen play buttons go through
     * DelegatingPlayerControl.
     */
    public void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    @Override
    public void setDuration(long duration) {
        // The seek bar max and progress take the same casted value, so the thumb shows position as
        // a fraction of duration.
        totalTime.setText(AppUtils.formatDuration((int) duration));
        seekBar.setMax((int) duration);
        PlayerCallbackManager.getInstance().dispatchDurationChanged(duration);
    }

    @Override
    public void setProgress(long position) {
        currentTime.setText(AppUtils.formatDuration((int) position));
        seekBar.setProgress((int) position);
        PlayerCallbackManager.getInstance().dispatchProgress(position);
    }

    public void seekPlayer(int position) {
        if (player != null) player.seekTo(position);
    }

    @Override
    public void setPlaying(boolean playing) {
        // The three play-state buttons use the selected state to show playing, so all three stay
        // in step.
        barPlayState.setSelected(playing);
        playStateButton.setSelected(playing);
        lockPlayStateButton.setSelected(playing);
        PlayerCallbackManager.getInstance().dispatchPlayStateChanged(playing);
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void setPlayMode(String mode) {
        // A mode that matches none of the three strings leaves the icon as it was but is still
        // dispatched. A null mode throws at equals.
        if (mode.equals("_music_mode_cycle_")) {
            modeButton.setImageResource(R.mipmap.ic_cycle);
        } else if (mode.equals("_music_mode_single_")) {
            modeButton.setImageResource(R.mipmap.ic_single);
        } else if (mode.equals("_music_mode_random_")) {
            modeButton.setImageResource(R.mipmap.ic_random);
        }
        PlayerCallbackManager.getInstance().dispatchPlayModeChanged(mode);
    }

    @Override
    public void onVideoChanged(Video video) {
        // The same title and artist go to the bar, vertical and lock labels before the change is
        // rebroadcast.
        barTitle.setText(video.title);
        barSubtitle.setText(video.artist);
        verticalTitle.setText(video.title);
        verticalSubtitle.setText(video.artist);
        lockTitle.setText(video.title);
        lockSubtitle.setText(video.artist);
        PlayerCallbackManager.getInstance().dispatchVideoChanged(video);
    }
}
