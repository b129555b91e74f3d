/*
 * Application subclass that, once per process in onCreate, initializes the ad SDK, starts the
 * app's services, configures FileDownloader and registers itself for activity lifecycle callbacks.
 * Static counters then follow the activities: startedCount holds started but not yet stopped
 * activities, and when it falls to zero the app counts as in background and the delegating player
 * control is destroyed.
 */
package net.syvitro.downloader.free.music.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import app.ads.AdSdk;

import app.player.bridge.ServiceStarter;
import app.player.control.DelegatingPlayerControl;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    public static App instance;
    public static int startedCount=0;
    public static boolean inForeground=false;
    public static int aliveActivityCount=0;

    /**
     * Sets both connect and read timeouts to 15000 ms (15 s); the settings take effect only when
     * commit is called.
     */
    public final void initDownloader(){
        FileDownloadUrlConnection.Configuration configuration = new FileDownloadUrlConnection.Configuration()
                .connectTimeout(15000)
                .readTimeout(15000);
        DownloadMgrInitialParams.InitCustomMaker builder=FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(configuration));
        builder.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        AdSdk.init(this);
        ServiceStarter.startServices(this);
        initDownloader();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counts created minus destroyed activities; nothing shown here reads it.
        aliveActivityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        inForeground=true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: with two activities started the count is 2; stopping one gives 1 and keeps
        // inForeground true, and stopping the second gives 0, which marks background and destroys
        // the player control.
        startedCount--;
        if(startedCount<=0){
            inForeground=false;
            DelegatingPlayerControl.getInstance().destroy();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        aliveActivityCount--;
    }
}
