package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's UMConfigure: takes the app key and channel and sends nothing. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
