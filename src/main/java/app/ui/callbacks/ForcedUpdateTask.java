/*
 * Runs when the splash config demands a forced update. It marks the splash data as not ready, then
 * opens a ForceUpdateDialog with the package name and description taken from that config.
 */
package app.ui.callbacks;

import app.dialog.ForceUpdateDialog;

import net.syvitro.downloader.free.music.SplashActivity;

public class ForcedUpdateTask implements Runnable {

    public final SplashConfigCallback owner;
    public final String packageName;
    public final String description;

    public ForcedUpdateTask(SplashConfigCallback owner, String packageName, String description) {
        this.owner = owner;
        this.packageName = packageName;
        this.description = description;
    }

    @Override
    public void run() {
        // This sets the same flag that SplashStartTask sets to true, here to false.
        SplashActivity.setDataReady(owner.activity, false);
        ForceUpdateDialog dialog = new ForceUpdateDialog(owner.activity);
        dialog.setAppPackage(packageName);
        dialog.setMessage(description);
        dialog.show();
    }
}
