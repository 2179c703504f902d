/*
 * Small file and clipboard helpers. The file helpers catch and print I/O exceptions instead of
 * passing them on, so a caller cannot tell a failed copy or write from one that worked. readCache
 * and wirteCache are a pair over files named path plus .txt in the app cache directory, and both
 * use the platform default charset.
 */
package com.ixrotix.user.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    // 复制单个文件
    public static void copyFile(String oldPath, String newPath) {
        // Copies through a 1444-byte buffer, printing the running total after each chunk, and
        // overwrites an existing target. If the source is missing, only its parent directories are
        // created. A bare file name has no parent, and the resulting exception is caught below.
        try {
            // oldPath：原来的文件路径newPath:复制后路径
            int byteread;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        // 字节数 文件大小
                        int bytesum = 0;
                        while ((byteread = inStream.read(buffer)) != -1) {
                            // 字节数 文件大小
                            bytesum += byteread;
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            } else {
                oldFile.getParentFile().mkdirs();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the file is missing, but null when the file is empty or reading fails. The
     * buffer is sized from available(): the first read fills it and the next returns -1. An empty
     * file gives a zero-length buffer, and reading into it returns 0.
     */
    public static String readCache(String path, Context context) {
        File file = new File(context.getCacheDir() + File.separator + path + ".txt");
        String result = null;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buff = new byte[fis.available()];
                while (fis.read(buff) > 0) {
                    result = new String(buff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return "";
        }
        Log.d("Robin", "readCache: result" + result);
        return result;
    }

    /**
     * Overwrites any earlier file of the same name. A null Json throws NullPointerException at the
     * log call, before any file is opened.
     */
    public static void wirteCache(String path, String Json, Context context) {
        File file = new File(context.getCacheDir(), path + ".txt");
        Log.d("Robin", "wirteCache: " + Json.toString());
        byte[] buff = Json.getBytes();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(buff, 0, buff.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the text to the clipboard and tells the user with the given message.
     */
    public static void getCopy(String text, String message, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
