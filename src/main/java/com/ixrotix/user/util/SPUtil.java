package com.ixrotix.user.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over one private SharedPreferences file. The value's type picks the overload,
 * so a key must always be read with the type it was written with: reading a String key with an
 * int default throws ClassCastException.
 */
public class SPUtil {

    public static final String FILE_NAME = "sp_data";

    public final SharedPreferences sharedPreferences;

    public SPUtil(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes are applied in memory at once and saved to disk in the background.
     */
    public void set(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key, so the next get returns its default.
     */
    public void set(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean get(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String get(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }
}
