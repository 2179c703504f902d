/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): typed values in shared preferences. */
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.common.api.AgcCrypto;

import java.util.HashMap;
import java.util.Map;

/**
 * Values are stored as strings: String as is, other types as Gson JSON, then passed through the
 * crypto class when it is AgcCrypto. Uses the shared preferences file of the default
 * AGConnectInstance's context, or an in-memory map while there is no context.
 */
public final class SharedPrefUtil {

    private static final SharedPrefUtil INSTANCE = new SharedPrefUtil();

    private final Gson gson = new Gson();
    private final Map<String, String> memory = new HashMap<>();

    private SharedPrefUtil() {
    }

    public static SharedPrefUtil getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(String fileName) {
        Context context = AGConnectInstance.getInstance().getContext();
        return context != null ? context.getSharedPreferences(fileName, Context.MODE_PRIVATE) : null;
    }

    private static AgcCrypto crypto(Class<?> cryptoClass) {
        return cryptoClass != null && AgcCrypto.class.isAssignableFrom(cryptoClass) ? new AgcCrypto() : null;
    }

    /** The value stored under key, or defValue when there is none or it cannot be read as type. */
    public synchronized <T> T get(String fileName, String key, Class<T> type, T defValue, Class<?> cryptoClass) {
        SharedPreferences prefs = prefs(fileName);
        String stored = prefs != null ? prefs.getString(key, null) : memory.get(fileName + "/" + key);
        if (stored == null) {
            return defValue;
        }
        AgcCrypto crypto = crypto(cryptoClass);
        String text = crypto != null ? crypto.decrypt(stored) : stored;
        if (text == null) {
            return defValue;
        }
        if (type == String.class) {
            return type.cast(text);
        }
        try {
            T value = gson.fromJson(text, type);
            return value != null ? value : defValue;
        } catch (JsonParseException e) {
            return defValue;
        }
    }

    /** Stores value under key; a null value removes the key. */
    public synchronized <T> void put(String fileName, String key, Class<T> type, T value, Class<?> cryptoClass) {
        if (value == null) {
            remove(fileName, key);
            return;
        }
        String text = type == String.class ? (String) value : gson.toJson(value, type);
        AgcCrypto crypto = crypto(cryptoClass);
        String stored = crypto != null ? crypto.encrypt(text) : text;
        SharedPreferences prefs = prefs(fileName);
        if (prefs != null) {
            prefs.edit().putString(key, stored).apply();
        } else {
            memory.put(fileName + "/" + key, stored);
        }
    }

    public synchronized void remove(String fileName, String key) {
        SharedPreferences prefs = prefs(fileName);
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        } else {
            memory.remove(fileName + "/" + key);
        }
    }
}
