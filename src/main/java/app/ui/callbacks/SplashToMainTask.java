/*
 * Leaves the splash screen: it starts MainActivity and finishes SplashActivity, so pressing back
 * from the main screen does not return to it.
 */
package app.ui.callbacks;

import android.content.Intent;

import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.SplashActivity;

public class SplashToMainTask implements Runnable {

    public final SplashActivity activity;

    public SplashToMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
