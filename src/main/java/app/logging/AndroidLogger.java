package app.logging;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

public class AndroidLogger extends MarkerIgnoringBase {

    public AndroidLogger(String str) {
        this.name = str;
    }

    @Override
    public void warn(String str, Object obj) {
        logFormatted(5, str, obj);
    }

    @Override
    public void warn(String str) {
        log(5, str, (Throwable) null);
    }

    @Override
    public void debug(String str) {
        log(3, str, (Throwable) null);
    }

    @Override
    public void info(String str) {
        log(4, str, (Throwable) null);
    }

    @Override
    public void warn(String str, Object arg1, Object arg2) {
        logFormatted(5, str, arg1, arg2);
    }

    public final void logMessage(int i, String str, Throwable th) {
        if (th != null) {
            str = str + "\n" + Log.getStackTraceString(th);
        }
        Log.println(i, this.name, str);
    }

    @Override
    public void error(String str) {
        log(6, str, (Throwable) null);
    }

    @Override
    public void error(String str, Throwable th) {
        log(6, str, th);
    }

    public final void logFormatted(int i, String str, Object... objArr) {
        if (isLoggable(i)) {
            FormattingTuple tuple = MessageFormatter.arrayFormat(str, objArr);
            logMessage(i, tuple.getMessage(), tuple.getThrowable());
        }
    }

    public final void log(int i, String str, Throwable th) {
        if (isLoggable(i)) {
            logMessage(i, str, th);
        }
    }

    public final boolean isLoggable(int i) {
        return Log.isLoggable(this.name, i);
    }

    // The other Logger methods, in the same two forms as above: formatted, or message and throwable.
    public boolean isTraceEnabled() { return isLoggable(2); }
    public void trace(String str) { log(2, str, null); }
    public void trace(String str, Object obj) { logFormatted(2, str, obj); }
    public void trace(String str, Object arg1, Object arg2) { logFormatted(2, str, arg1, arg2); }
    public void trace(String str, Object... args) { logFormatted(2, str, args); }
    public void trace(String str, Throwable th) { log(2, str, th); }
    public boolean isDebugEnabled() { return isLoggable(3); }
    public void debug(String str, Object obj) { logFormatted(3, str, obj); }
    public void debug(String str, Object arg1, Object arg2) { logFormatted(3, str, arg1, arg2); }
    public void debug(String str, Object... args) { logFormatted(3, str, args); }
    public void debug(String str, Throwable th) { log(3, str, th); }
    public boolean isInfoEnabled() { return isLoggable(4); }
    public void info(String str, Object obj) { logFormatted(4, str, obj); }
    public void info(String str, Object arg1, Object arg2) { logFormatted(4, str, arg1, arg2); }
    public void info(String str, Object... args) { logFormatted(4, str, args); }
    public void info(String str, Throwable th) { log(4, str, th); }
    public boolean isWarnEnabled() { return isLoggable(5); }
    public void warn(String str, Object... args) { logFormatted(5, str, args); }
    public void warn(String str, Throwable th) { log(5, str, th); }
    public boolean isErrorEnabled() { return isLoggable(6); }
    public void error(String str, Object obj) { logFormatted(6, str, obj); }
    public void error(String str, Object arg1, Object arg2) { logFormatted(6, str, arg1, arg2); }
    public void error(String str, Object... args) { logFormatted(6, str, args); }
}
