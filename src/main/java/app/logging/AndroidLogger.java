package app.logging;

import android.util.Log;

import k.c.b.a_2;
import k.c.b.b_2;
import k.c.b.c_2;

public class AndroidLogger extends b_2 {

    public AndroidLogger(String str) {
        this.a = str;
    }

    @Override
    public void a(String str, Object obj) {
        logFormatted(5, str, obj);
    }

    @Override
    public void b(String str) {
        log(5, str, (Throwable) null);
    }

    @Override
    public void c(String str) {
        log(3, str, (Throwable) null);
    }

    @Override
    public void d(String str) {
        log(4, str, (Throwable) null);
    }

    @Override
    public void a(String str, Object arg1, Object arg2) {
        logFormatted(5, str, arg1, arg2);
    }

    public final void logMessage(int i, String str, Throwable th) {
        if (th != null) {
            str = str + "\n" + Log.getStackTraceString(th);
        }
        Log.println(i, this.a, str);
    }

    @Override
    public void a(String str) {
        log(6, str, (Throwable) null);
    }

    @Override
    public void a(String str, Throwable th) {
        log(6, str, th);
    }

    public final void logFormatted(int i, String str, Object... objArr) {
        if (isLoggable(i)) {
            a_2 tuple = c_2.a(str, objArr);
            logMessage(i, tuple.a(), tuple.b());
        }
    }

    public final void log(int i, String str, Throwable th) {
        if (isLoggable(i)) {
            logMessage(i, str, th);
        }
    }

    public final boolean isLoggable(int i) {
        return Log.isLoggable(this.a, i);
    }
}
