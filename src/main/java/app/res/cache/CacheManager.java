/*
 * Walks the app's cache directory recursively: getCacheSize sums file lengths and formats the
 * total for display, clearCache deletes everything inside while keeping the directory itself.
 */
package app.res.cache;

import android.text.format.Formatter;

import java.io.File;

import net.syvitro.downloader.free.music.base.App;

/** Measures and clears the app's cache folder. */
public final class CacheManager {
    public static String getCacheSize() {
        return Formatter.formatFileSize(App.instance, sizeOf(App.instance.getCacheDir()));
    }

    public static void clearCache() {
        File[] files = App.instance.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        // listFiles is null for a plain file, which ends the recursion; an empty directory adds 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a non-empty directory; a failed delete is
        // ignored.
        file.delete();
    }
}
