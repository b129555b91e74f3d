package com.google.android.gms.ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Part of the Google Mobile Ads stand-in: a request "loads" on the main thread after the call
 * returns, as the SDK's do. It succeeds while the device has a connected network and fails with
 * ERROR_CODE_NETWORK_ERROR otherwise, as the SDK does offline. No ad content is fetched.
 */
public final class AdRequestor {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public interface Result {
        void onResult(int errorCode);
    }

    private AdRequestor() {
    }

    /** Posts the outcome: -1 when loaded, else the error code. */
    public static void request(Context context, final Result result) {
        final int code = isOnline(context) ? -1 : ERROR_CODE_NETWORK_ERROR;
        post(new Runnable() {
            @Override
            public void run() {
                result.onResult(code);
            }
        });
    }

    /** Tells an AdListener the outcome that request() posted. */
    public static void report(AdListener listener, int errorCode) {
        if (listener == null) {
            return;
        }
        if (errorCode < 0) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(errorCode);
        }
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
