package com.ixrotix.user.util;

/**
 * Switches for LogUtils: whether lines go to Logcat, whether they go to the log file, and the
 * Logcat tag.
 */
public class LogVariateUtils {

    public static volatile LogVariateUtils instance;

    public boolean isShowLog = true;

    public boolean isWriteLog = true;

    public String tag = "ixrotix";

    public static LogVariateUtils getInstance() {
        if (instance == null) {
            synchronized (LogVariateUtils.class) {
                if (instance == null) {
                    instance = new LogVariateUtils();
                }
            }
        }
        return instance;
    }

    public boolean getIsShowLog() {
        return isShowLog;
    }

    public boolean getIsWriteLog() {
        return isWriteLog;
    }

    public String getTag() {
        return tag;
    }
}
