/*
 * Static logging facade that prefixes each tag with "kfs-", fills MessageFormat placeholders in
 * the message, and forwards the result to a swappable ILogKfs sink, which starts as LogKfsDefault.
 */
package com.huawei.wisesecurity.kfs.log;

import android.util.Log;

import java.text.MessageFormat;

public class LogKfs {
    public static ILogKfs logInstance = new LogKfsDefault();

    public static String genTag(String tag) {
        return "kfs-" + tag;
    }

    public static void d(String tag, String msg, Object... args) {
        // Reading the field once into a local keeps the null check and the call on the same logger
        // even if init replaces it concurrently.
        ILogKfs logger = logInstance;
        if (logger != null) {
            logger.d(genTag(tag), format(tag, msg, args));
        }
    }

    public static void e(String tag, String msg, Object... args) {
        ILogKfs logger = logInstance;
        if (logger != null) {
            logger.e(genTag(tag), format(tag, msg, args));
        }
    }

    /**
     * For example, "id {0}" with 7 yields "id 7". A malformed pattern throws, which is logged
     * under the unprefixed tag and replaced by a fixed fallback string.
     */
    public static String format(String tag, String msg, Object... args) {
        try {
            return MessageFormat.format(msg, args);
        } catch (Throwable err) {
            Log.e(tag, "log error : " + err.getMessage());
            return "return default";
        }
    }

    public static void i(String tag, String msg, Object... args) {
        ILogKfs logger = logInstance;
        if (logger != null) {
            logger.i(genTag(tag), format(tag, msg, args));
        }
    }

    /**
     * A null argument is ignored, so the current logger stays in place.
     */
    public static void init(ILogKfs logger) {
        if (logger != null) {
            logInstance = logger;
        }
    }

    public static void w(String tag, String msg, Object... args) {
        ILogKfs logger = logInstance;
        if (logger != null) {
            logger.w(genTag(tag), format(tag, msg, args));
        }
    }
}
