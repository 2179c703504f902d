/*
 * Formats a message with its method name and sends it at error, info or warning level to logcat, a
 * log file, or both. Each call reads the show and write flags from LogVariateUtils separately, so
 * a message can reach either output, both or neither. The logcat tag comes from the same place.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.util.Log;

public class LogUtils {
    public static void e(String methodName, String content, Context context) {
        String logString = formatString(methodName, content);
        // Both outputs receive the same formatted string. The context is passed only to the file
        // write.
        if (LogVariateUtils.getInstance().getIsShowLog()) {
            Log.e(LogVariateUtils.getInstance().getTag(), logString);
        }
        if (LogVariateUtils.getInstance().getIsWriteLog()) {
            LogFileUtils.writeLogFile(logString, context);
        }
    }

    public static void i(String methodName, String content, Context context) {
        String logString = formatString(methodName, content);
        if (LogVariateUtils.getInstance().getIsShowLog()) {
            Log.i(LogVariateUtils.getInstance().getTag(), logString);
        }
        if (LogVariateUtils.getInstance().getIsWriteLog()) {
            LogFileUtils.writeLogFile(logString, context);
        }
    }

    public static void w(String methodName, String content, Context context) {
        String logString = formatString(methodName, content);
        if (LogVariateUtils.getInstance().getIsShowLog()) {
            Log.w(LogVariateUtils.getInstance().getTag(), logString);
        }
        if (LogVariateUtils.getInstance().getIsWriteLog()) {
            LogFileUtils.writeLogFile(logString, context);
        }
    }

    /**
     * Null parts become empty: ("load", "ok") gives "[load]: ok", (null, "ok") gives "ok",
     * ("load", null) gives "[load]: ", and two nulls give "".
     */
    public static String formatString(String methodName, String content) {
        String logContent = "";
        if (null == methodName) {
            if (null == content) {
                logContent = "";
            } else {
                logContent = content;
            }
        } else {
            logContent = String.format("[%s]: %s", methodName, null == content ? "" : content);
        }
        return logContent;
    }
}
