/*
 * Each run starts a progress report on a new thread, then posts the service's delayed task again
 * after 1000 ms; PlayerEventBridge posts and removes that same task.
 */
package app.player;

import com.android.common.player.audio.AudioPlayerService;

public class ProgressScheduler implements Runnable {
    public final AudioPlayerService service;

    public ProgressScheduler(AudioPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {

        new Thread(new ProgressReporter(this)).start();
        AudioPlayerService.getHandler(service).postDelayed(AudioPlayerService.getDelayedTask(service), 1000L);
    }
}
