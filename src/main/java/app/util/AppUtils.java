/*
 * Static helpers for sharing, hashing, random keys, duration text and opening store pages.
 * openPlayStore first turns its input into a store URL with toPlayStoreUrl. When the store app is
 * enabled, openMarketApp rewrites the URL to a market link pinned to the store package; otherwise
 * openInStoreApp pins the intent to the first activity that resolves it. Both paths end in
 * startActivitySafely.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.common.player.bean.Music;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import net.syvitro.downloader.free.music.base.App;
import net.syvitro.downloader.free.music.bean.Video;

public class AppUtils {

    public static void shareMusic(Music music) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            // The text is a fixed sentence followed by the store URL for the app's own package.
            String shareUrl = "I'm listening to music on Music Plus. Check it out. Here is the link:" + AppUtils.toPlayStoreUrl("net.syvitro.downloader.free.music");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            // setFlags replaces the flags set at construction with NEW_TASK alone.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(shareIntent);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the lowercase hex of the MD5 digest cut to its first 24 characters, or null when MD5
     * is unavailable.
     */
    public static String md5(String text) {
        String returnStr;
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder hashString = new StringBuilder();
            for (byte value : hash) {
                // The & 0xFF mask turns the signed byte into 0..255, so byte -1 gives "ff" rather
                // than a negative value.
                String hex = Integer.toHexString(value & 0xFF);
                // Pads single digits, so 0x0a becomes "0a" and the full digest gives 32 characters
                // before the cut.
                if (hex.length() == 1) {
                    hashString.append('0');
                }
                hashString.append(hex);
            }
            returnStr = hashString.toString();
            if (returnStr.length() > 24) {
                returnStr = returnStr.substring(0, 24);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            returnStr = null;
        }

        return returnStr;
    }

    /**
     * Null and "" count as empty, but whitespace such as " " does not.
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }

        return str.length() == 0;
    }

    public static boolean isPlayStoreUrl(String url) {
        // This is an exact prefix match, so an http link or a different path on the same host
        // returns false.
        return url.startsWith("https://play.google.com/store/apps/details?id=");
    }

    public static void shareVideo(Video video) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            String shareUrl = "I'm listening to music on Music Plus. Check it out. Here is the link:" + AppUtils.toPlayStoreUrl("net.syvitro.downloader.free.music");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(shareIntent);
        } catch (Exception e) {

        }
    }

    /**
     * Builds 64 characters, each drawn uniformly from the alphabet below.
     */
    public static String randomKey() {
        StringBuilder builder = new StringBuilder();
        String str = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789-=_";
        Random r = new Random();
        for (int i = 0; i < 64; i++) {
            // nextInt(65) yields indices 0..64, matching the 65-character alphabet: 26 lower, 26
            // upper, 10 digits and 3 symbols.
            builder.append(str.charAt(r.nextInt(65)));
        }

        return builder.toString();
    }

    public static void openMarketApp(Context context, String url, Intent intent) {
        final String marketHeader = "market://details?id=";
        String marketUrl = url.replace(toPlayStoreUrl(""), marketHeader);
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse(marketUrl));
        startActivitySafely(context, intent);
    }

    /**
     * For example, 3,725,000 ms gives 1 h, 2 min, 5 s, so "01:02:05". 125,000 ms gives "02:05",
     * with the hour part left out below one hour. Zero gives "00:00".
     */
    public static String formatDuration(int milliseconds) {
        if (milliseconds != 0) {
            // Hours are counted within one day, because of the remainder by 86,400,000.
            long hour = milliseconds % 86_400_000 / 3_600_000;
            long min = milliseconds % 3_600_000 / 60_000;
            long second = milliseconds % 60_000 / 1000;
            if (hour > 0) {
                // Each part below 10 gets a leading zero to keep two digits.
                return (hour <= 9 ? "0" + hour : hour) + ":"
                        + (min <= 9 ? "0" + min : min) + ":"
                        + (second <= 9 ? "0" + second : second);
            } else {
                return (min <= 9 ? "0" + min : min) + ":"
                        + (second <= 9 ? "0" + second : second);
            }
        } else {
            return "00:00";
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // An Activity context starts the intent unchanged. Any other context gets
            // setFlags(NEW_TASK), which replaces any flags the intent already had. Launch failures
            // are logged, not thrown.
            if (context instanceof Activity) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPlayStore(Context context, String url) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        // A bare id such as "com.example.app" becomes the full details URL. Other http URLs fail
        // the prefix check and go to openInStoreApp.
        url = toPlayStoreUrl(url);
        if (isPlayStoreUrl(url)) {
            if (isVendingEnabled(context)) {
                openMarketApp(context, url, storeIntent);
            } else {
                openInStoreApp(context, url, storeIntent);
            }
        } else {
            openInStoreApp(context, url, storeIntent);
        }
    }

    public static String toPlayStoreUrl(String url) {
        // Anything not starting with "http" is treated as a package id. "https" links also pass
        // this check unchanged.
        if (!url.startsWith("http")) {
            url = "https://play.google.com/store/apps/details?id=" + url;
        }

        return url;
    }

    public static boolean isVendingEnabled(Context context) {
        final String vendingAppPackage = "com.android.vending";

        boolean isVendingEnabled = false;
        try {
            int appEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(vendingAppPackage);
            // Explicitly enabled or default state counts as enabled. Disabled states, or any
            // exception such as the package not being installed, leave the result false.
            if (appEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || appEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                isVendingEnabled = true;
            }
        } catch (Exception ignored) {
        }

        return isVendingEnabled;
    }

    public static void openInStoreApp(Context context, String url, Intent intent) {
        intent.setData(Uri.parse(url));
        // The intent is left implicit when no activity resolves it, so the system picks a handler
        // at launch.
        String storeApp = findStorePackage(context, intent);

        if (storeApp != null) {
            intent.setPackage(storeApp);
        }

        startActivitySafely(context, intent);
    }

    public static String findStorePackage(Context context, Intent intent) {
        // Flags 0 means the query does not filter to default activities, and the first entry
        // returned wins.
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resInfos.size() > 0) {
            ResolveInfo resInfo = resInfos.get(0);
            return resInfo.activityInfo.packageName;
        }

        return null;
    }
}
