package app.player;

import app.base.sdk.media.player.event.PlayerEvents;

import com.android.common.player.audio.AudioPlayerService;

/**
 * Turns each player event into a status report on a new thread, a stored play status, and a post
 * or removal of the service's delayed task.
 */
public class PlayerEventBridge implements PlayerEvents {
    public final AudioPlayerService service;


    public PlayerEventBridge(AudioPlayerService service) {

        this.service = service;
    }

    @Override
    public void onPlay() {
        new Thread(new PlayingReporter(this)).start();
        AudioPlayerService.setPlayStatus(service, "_music_playing_");
        // Posts the delayed task at once, once (a new track plays without a stop). Stop, pause,
        // complete and error remove it again.
        AudioPlayerService.getHandler(service).removeCallbacks(AudioPlayerService.getDelayedTask(service));
        AudioPlayerService.getHandler(service).post(AudioPlayerService.getDelayedTask(service));
    }

    @Override
    public void onStop() {
        new Thread(new StoppedReporter(this)).start();
        AudioPlayerService.setPlayStatus(service, "_music_stopped_");
        AudioPlayerService.getHandler(service).removeCallbacks(AudioPlayerService.getDelayedTask(service));
    }

    /**
     * Sends no status report and leaves the play status unchanged. An IllegalArgumentException
     * from removal is ignored before skipToNext runs with false.
     */
    @Override
    public void onComplete() {

        try {
            AudioPlayerService.getHandler(service).removeCallbacks(AudioPlayerService.getDelayedTask(service));
        } catch (IllegalArgumentException e) {
        }
        AudioPlayerService.skipToNext(service, false);
    }

    @Override
    public void onPause() {
        new Thread(new PausedReporter(this)).start();
        AudioPlayerService.setPlayStatus(service, "_music_paused_");
        AudioPlayerService.getHandler(service).removeCallbacks(AudioPlayerService.getDelayedTask(service));
    }

    /**
     * Handled exactly like onComplete.
     */
    @Override
    public void onError() {
        try {
            AudioPlayerService.getHandler(service).removeCallbacks(AudioPlayerService.getDelayedTask(service));
        } catch (IllegalArgumentException e) {
        }
        AudioPlayerService.skipToNext(service, false);
    }
}
