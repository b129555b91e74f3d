/*
 * A FrameLayout of full-screen playback controls. User actions go to the DelegatingPlayerControl
 * singleton, and the view takes its state from PlayerCallbackManager. It registers with the
 * manager on attach and unregisters on detach, so it receives the progress, duration and
 * play-state updates that CustomPlayerView dispatches only while it is on screen. Only progress,
 * duration and play state change its widgets; the other callbacks do nothing.
 */
package net.syvitro.downloader.free.music.player.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallback;
import app.player.control.PlayerCallbackManager;
import app.util.AppUtils;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

public class FullController extends FrameLayout implements PlayerCallback, View.OnClickListener {

    public ImageView stateButton;
    public TextView positionLabel;
    public TextView durationLabel;
    public SeekBar progressBar;

    public FullController(Context context) {
        super(context);
    }

    public FullController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the play-state button, time labels and seek bar, and routes the back, previous, next
     * and full buttons to onClick.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stateButton = findViewById(R.id.state);
        positionLabel = findViewById(R.id.exo_position);
        durationLabel = findViewById(R.id.exo_duration);
        progressBar = findViewById(R.id.progressBar);
        stateButton.setOnClickListener(this);
        findViewById(R.id.exo_back).setOnClickListener(this);
        findViewById(R.id.exo_previous).setOnClickListener(this);
        findViewById(R.id.exo_next_one).setOnClickListener(this);
        findViewById(R.id.exo_full).setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PlayerCallbackManager.getInstance().addCallback(this);
    }

    @Override
    public void onClick(View v) {
        // Both exo_back and exo_full leave full screen by asking for vertical mode.
        switch (v.getId()) {
            case R.id.state:
                DelegatingPlayerControl.getInstance().togglePlayPause();
                break;
            case R.id.exo_back:
                DelegatingPlayerControl.getInstance().showVerticalMode();
                break;
            case R.id.exo_previous:
                DelegatingPlayerControl.getInstance().playPrevious(true);
                break;
            case R.id.exo_next_one:
                DelegatingPlayerControl.getInstance().playNext(true);
                break;
            case R.id.exo_full:
                DelegatingPlayerControl.getInstance().showVerticalMode();
                break;
        }
    }

    /**
     * The progress and max use the same casted value, matching CustomPlayerView's seek bar.
     */
    @Override
    public void onProgress(long progress) {
        positionLabel.setText(AppUtils.formatDuration((int) progress));
        progressBar.setProgress((int) progress);
    }

    @Override
    public void onDurationChanged(long duration) {
        durationLabel.setText(AppUtils.formatDuration((int) duration));
        progressBar.setMax((int) duration);
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        // The selected state shows playing, as on CustomPlayerView's buttons.
        stateButton.setSelected(playing);
    }

    @Override
    public void onPlayModeChanged(String mode) {

    }

    @Override
    public void onVideoChanged(Video video) {

    }

    @Override
    public void onPlayingChanged(boolean playing) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback here pairs with the add in onAttachedToWindow, so a detached
        // controller gets no updates.
        PlayerCallbackManager.getInstance().removeCallback(this);
    }
}
