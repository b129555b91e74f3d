/*
 * Callbacks the Player engine fires when playback starts or resumes, pauses, stops, completes or
 * fails.
 */
package app.base.sdk.media.player.event;

/**
 * Events of the audio engine (app.music.common.media.player.engine.Player).
 */
public interface PlayerEvents {

    void onPlay();

    void onPause();

    void onStop();

    void onComplete();

    void onError();
}
