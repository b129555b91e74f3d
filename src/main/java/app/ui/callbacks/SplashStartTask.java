/*
 * Marks the splash data as ready, then asks the activity to try to proceed; the flag is set first
 * so that invokeTryProceed sees it.
 */
package app.ui.callbacks;

import net.syvitro.downloader.free.music.SplashActivity;

public class SplashStartTask implements Runnable {

    public final SplashActivity activity;

    public SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.setDataReady(activity, true);
        SplashActivity.invokeTryProceed(activity);
    }
}
