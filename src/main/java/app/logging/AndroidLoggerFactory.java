/*
 * Turns SLF4J logger names into Android log tags of at most 23 characters and returns one
 * AndroidLogger per tag. getLogger shortens the name with abbreviateName, which falls back to
 * abbreviateTail when the package-initials form still does not fit. It then caches the logger in a
 * concurrent map keyed by the shortened name.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;

public class AndroidLoggerFactory implements org.slf4j.ILoggerFactory {

    // Keeps the part after the last dot if it fits in 23 characters, else "*" and the last 22 characters.
    public static String abbreviateTail(String str) {
        int lastIndexOf;
        int length = str.length();
        int dotIndex = str.lastIndexOf('.');
        if (dotIndex != -1) {
            lastIndexOf = dotIndex + 1;
            if (length - lastIndexOf <= 23) {
                return str.substring(lastIndexOf);
            }
        }
        return "*" + str.substring((length - 23) + 1);
    }

    // Shortens a dotted name to at most 23 characters for use as a log tag.
    public static String abbreviateName(String str) {
        // A null name gives the tag "null", and names of 23 characters or fewer come back
        // unchanged. Longer names become each dotted segment's first letter, plus "*" when the
        // segment had more letters, followed by the final segment in full:
        // "org.demo.app.PlayerService" (26 characters) gives "o*.d*.a*.PlayerService" (22). When
        // there is no dot, or the prefix or the result would pass 23 characters, abbreviateTail
        // decides instead.
        if (str == null) {
            return "null";
        }
        int length = str.length();
        if (length > 23) {
            String substring;
            StringBuilder stringBuilder = new StringBuilder(26);
            int i = 0;
            int builtLength = 0;
            while (true) {
                int indexOf = str.indexOf('.', i);
                if (indexOf == -1) {
                    break;
                }
                stringBuilder.append(str.charAt(i));
                if (indexOf - i > 1) {
                    stringBuilder.append('*');
                }
                stringBuilder.append('.');
                int next = indexOf + 1;
                builtLength = stringBuilder.length();
                if (builtLength > 23) {
                    return abbreviateTail(str);
                }
                i = next;
            }
            if (builtLength == 0) {
                substring = abbreviateTail(str);
            } else {
                if (builtLength + (length - i) <= 23) {
                    stringBuilder.append(str, i, length);
                    substring = stringBuilder.toString();
                } else {
                    substring = abbreviateTail(str);
                }
            }
            return substring;
        }
        return str;
    }

    @Override
    public Logger getLogger(String str) {
        // Because the key is the shortened name, two full names that shorten alike share one
        // logger. When two threads miss at once, putIfAbsent keeps the first logger stored and
        // both callers get that one.
        String abbreviateName = abbreviateName(str);
        Logger logger = this.loggers.get(abbreviateName);
        if (logger != null) {
            return logger;
        }
        AndroidLogger androidLogger = new AndroidLogger(abbreviateName);
        logger = this.loggers.putIfAbsent(abbreviateName, androidLogger);
        return logger == null ? androidLogger : logger;
    }

    public final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap();
}
