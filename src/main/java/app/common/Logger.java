/*
 * Sends debug-level messages to logcat under one tag; a null message is logged as "null".
 */
package app.common;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("app", String.valueOf(message));
    }
}
