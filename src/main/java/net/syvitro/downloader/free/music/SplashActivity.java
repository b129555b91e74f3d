/*
 * Opening screen that waits for two independent conditions: storage read/write permission and data
 * from the server. onCreate initialises the ad SDK, fires the switches request, then checks or
 * requests the permission. permissionGranted is set here, while dataReady is set through
 * setDataReady. tryProceed, also reachable through invokeTryProceed, posts SplashToMainTask only
 * when it finds both flags true, so either side may finish first.
 */
package net.syvitro.downloader.free.music;

import android.support.v7.app.AppCompatActivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import app.ads.AdSdk;
import app.net.HttpClient;
import app.common.MainHandler;
import app.common.data.RequestParams;

import app.ui.callbacks.SplashConfigCallback;
import app.ui.callbacks.SplashDataCallback;
import app.ui.callbacks.SplashStartTask;
import app.ui.callbacks.SplashToMainTask;

import net.syvitro.downloader.free.music.base.App;

/* 启动页，它会申请存储权限并请求配置数据，两者都完成之后才进入下一步。 */
public class SplashActivity extends AppCompatActivity {

    /* 是否已经获得存储权限，以及数据是否已经准备好，都为true时才继续 */
    public boolean permissionGranted = false, dataReady = false;

    /**
     * Monitor taken by tryProceed, so its check of both flags and the post form one step.
     */
    public Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdSdk.init(App.instance);

        // 请求开关配置数据
        requestSwitches();

        // 检查文件读写权限，如果没有权限就会申请。
        checkStoragePermission();
    }

    @Override
    public void onDestroy() {
        // These tags match the ones passed to the two get calls below, so leaving the screen
        // cancels any request still in flight.
        HttpClient.getInstance().cancelCalls("switchs");
        HttpClient.getInstance().cancelCalls("possession");
        super.onDestroy();
    }

    /* 权限请求返回后调用该函数
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: // 上面SDCard的读和写权限请求码为1
                // Both results must be granted. A denial, or an empty results array from an
                // interrupted request, leaves permissionGranted false and tryProceed is not called
                // from here.
                if(grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){ permissionGranted = true;
                    tryProceed(); }
                break;
            default:
                break;
        }
    }

    /* 在主线程中执行启动任务 */
    public final void startNextActivity(){
        // Reachable through invokeStartNext; posting to the main handler queues the task on the
        // main thread.
        MainHandler.getInstance().post(new SplashStartTask(this));
    }

    /* 请求应用内容数据 */
    public final void requestAppContent(){
        // Tagged "possession" so onDestroy can cancel it; reachable through
        // invokeRequestAppContent.
        HttpClient.getInstance().get("http://api.example/Publicapi/getAppContent", RequestParams.addCommonParams(null), "possession", new SplashDataCallback(this));
    }

    /* 请求开关配置数据 */
    public final void requestSwitches(){
        HttpClient.getInstance().get("http://api.example/Publicapi/getSwitcs", RequestParams.addCommonParams(null), "switchs", new SplashConfigCallback(this));
    }

    // 检查SDCard的权限是否已经被授予,需要请求的权限是读和写
    public final void checkStoragePermission(){
        // The system dialog is skipped only when both permissions are already held. Otherwise the
        // answer comes back in onRequestPermissionsResult under request code 1.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // 已有读写权限，直接尝试继续，否则等回调函数调用它
            permissionGranted = true; tryProceed();
        }else{

            // 如果未被授予就请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    // 请求码，权限请求结果会在回调参数中返回，以此值判断是哪个权限的申请结果。
                    1); }
    }

    /* 尝试进入下一步，只有在已获得权限并且数据已准备好时才会继续
     * */
    public final void tryProceed(){
        synchronized (lock) {
            if (permissionGranted && dataReady) {
                MainHandler.getInstance().post(new SplashToMainTask(this));
            }
        }
    }


    public static void invokeStartNext(SplashActivity instance){
        instance.startNextActivity();
    }


    public static void invokeRequestAppContent(SplashActivity instance){
        instance.requestAppContent();
    }



    public static void invokeTryProceed(SplashActivity instance){
        instance.tryProceed();
    }

    /**
     * Returns the value it stored, so a caller can set and test it in one expression.
     */
    public static boolean setDataReady(SplashActivity instance, boolean dataReady){
        instance.dataReady = dataReady;
        return dataReady;
    }
}
