package com.ixrotix.user.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Appends log lines to one file per day, log/yyyy-MM-dd.txt in the app's private files directory,
 * each line stamped with the time it was written. Files older than KEEP_DAYS days are deleted when
 * a new day's file is started.
 */
public class LogFileUtils {

    public static final String LOG_DIR = "log";

    public static final int KEEP_DAYS = 7;

    public static synchronized void writeLogFile(String logString, Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, TimeUtil.formatDate(now, TimeUtil.PATTERN_DAY) + ".txt");
        if (!file.exists()) {
            deleteOldFiles(dir, now.getTime());
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(TimeUtil.formatDate(now, TimeUtil.PATTERN_SERVER) + " " + logString + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void deleteOldFiles(File dir, long now) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = now - KEEP_DAYS * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
