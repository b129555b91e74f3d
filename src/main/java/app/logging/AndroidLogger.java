/*
 * Sends SLF4J logging calls to Android's Log, using the logger's name as the tag. Every public
 * level method goes through one of two paths: log takes a plain message with an optional
 * throwable, and logFormatted takes a pattern with arguments. Both check isLoggable first, and
 * only then does logMessage build the text and pass it to Log.println. Marker variants come from
 * MarkerIgnoringBase, and AndroidLoggerFactory creates and caches the instances.
 */
package app.logging;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

public class AndroidLogger extends MarkerIgnoringBase {

    /**
     * The name is used unchanged as the Android tag for both the level check and the output, so it
     * must already be short; AndroidLoggerFactory cuts names to at most 23 characters before
     * calling this.
     */
    public AndroidLogger(String str) {
        this.name = str;
    }

    @Override
    public void warn(String str, Object obj) {
        logFormatted(Log.WARN, str, obj);
    }

    @Override
    public void warn(String str) {
        log(Log.WARN, str, null);
    }

    @Override
    public void debug(String str) {
        log(Log.DEBUG, str, null);
    }

    @Override
    public void info(String str) {
        log(Log.INFO, str, null);
    }

    @Override
    public void warn(String str, Object arg1, Object arg2) {
        logFormatted(Log.WARN, str, arg1, arg2);
    }

    /**
     * The throwable's text is appended after a newline in the same string, so message and stack
     * trace are written by one println call under the same tag and priority.
     */
    public final void logMessage(int priority, String str, Throwable th) {
        if (th != null) {
            str = str + "\n" + Log.getStackTraceString(th);
        }
        Log.println(priority, this.name, str);
    }

    @Override
    public void error(String str) {
        log(Log.ERROR, str, null);
    }

    @Override
    public void error(String str, Throwable th) {
        log(Log.ERROR, str, th);
    }

    /**
     * The level test runs before formatting, so a disabled level costs no string work.
     * MessageFormatter fills each {} in turn and returns a trailing Throwable left over after the
     * placeholders separately: warn("failed {}", 42, ex) logs "failed 42" followed by ex's stack
     * trace.
     */
    public final void logFormatted(int priority, String str, Object... args) {
        if (isLoggable(priority)) {
            FormattingTuple tuple = MessageFormatter.arrayFormat(str, args);
            logMessage(priority, tuple.getMessage(), tuple.getThrowable());
        }
    }

    public final void log(int priority, String str, Throwable th) {
        if (isLoggable(priority)) {
            logMessage(priority, str, th);
        }
    }

    /**
     * Delegates to Log.isLoggable, whose default threshold for a tag is INFO, so debug and trace
     * output is dropped unless the tag's level is lowered on the device.
     */
    public final boolean isLoggable(int priority) {
        return Log.isLoggable(this.name, priority);
    }

    // The other Logger methods, in the same two forms as above: formatted, or message and throwable.
    public boolean isTraceEnabled() { return isLoggable(Log.VERBOSE); }
    public void trace(String str) { log(Log.VERBOSE, str, null); }
    public void trace(String str, Object obj) { logFormatted(Log.VERBOSE, str, obj); }
    public void trace(String str, Object arg1, Object arg2) { logFormatted(Log.VERBOSE, str, arg1, arg2); }
    public void trace(String str, Object... args) { logFormatted(Log.VERBOSE, str, args); }
    public void trace(String str, Throwable th) { log(Log.VERBOSE, str, th); }
    public boolean isDebugEnabled() { return isLoggable(Log.DEBUG); }
    public void debug(String str, Object obj) { logFormatted(Log.DEBUG, str, obj); }
    public void debug(String str, Object arg1, Object arg2) { logFormatted(Log.DEBUG, str, arg1, arg2); }
    public void debug(String str, Object... args) { logFormatted(Log.DEBUG, str, args); }
    public void debug(String str, Throwable th) { log(Log.DEBUG, str, th); }
    public boolean isInfoEnabled() { return isLoggable(Log.INFO); }
    public void info(String str, Object obj) { logFormatted(Log.INFO, str, obj); }
    public void info(String str, Object arg1, Object arg2) { logFormatted(Log.INFO, str, arg1, arg2); }
    public void info(String str, Object... args) { logFormatted(Log.INFO, str, args); }
    public void info(String str, Throwable th) { log(Log.INFO, str, th); }
    public boolean isWarnEnabled() { return isLoggable(Log.WARN); }
    public void warn(String str, Object... args) { logFormatted(Log.WARN, str, args); }
    public void warn(String str, Throwable th) { log(Log.WARN, str, th); }
    public boolean isErrorEnabled() { return isLoggable(Log.ERROR); }
    public void error(String str, Object obj) { logFormatted(Log.ERROR, str, obj); }
    public void error(String str, Object arg1, Object arg2) { logFormatted(Log.ERROR, str, arg1, arg2); }
    public void error(String str, Object... args) { logFormatted(Log.ERROR, str, args); }
}
