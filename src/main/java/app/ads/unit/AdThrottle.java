/*
 * Decides whether enough time has passed to show another ad, using static state shared across the
 * process.
 */
package app.ads.unit;

import java.util.Random;

/**
 * 广告频率控制类
 */
public class AdThrottle {
    // 上次展示广告的时间戳
    public static long lastShowTime = 0;
    // 广告间隔时间
    public static long intervalMillis = 60000;

    public static long currentIntervalMillis=0;

    public static boolean shouldShowAd() {
        if (System.currentTimeMillis() - lastShowTime > currentIntervalMillis) {
            lastShowTime = System.currentTimeMillis();
            // The first call passes since both fields start at 0; each pass sets a window of 60000
            // ms plus 0–29999 ms, so 60 to just under 90 seconds.
            currentIntervalMillis = intervalMillis +new Random().nextInt(30000);
            return true;
        }
        return false;
    }
}
