/*
 * Creates one Handler on the main looper when the class loads; both getters return it, so anything
 * posted to it runs on the UI thread.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

/** One Handler on the main looper. */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getInstance() {
        return HANDLER;
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
