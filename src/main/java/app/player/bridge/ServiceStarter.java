/*
 * Starts the audio player service and then the bridge service with plain startService intents for
 * the given application. Calling it again delivers another start request to each service.
 */
package app.player.bridge;

import android.app.Application;
import android.content.Intent;

import com.android.common.player.audio.AudioPlayerService;

import net.syvitro.downloader.free.music.audio.BridgeService;

/**
 * starts the audio player service and the bridge service
 */
public class ServiceStarter {

    public static final void startServices(Application application) {
        application.startService(new Intent(application, AudioPlayerService.class));
        application.startService(new Intent(application, BridgeService.class));
    }
}
