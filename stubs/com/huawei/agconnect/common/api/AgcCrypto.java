/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): the cipher SharedPrefUtil applies to stored values. */
package com.huawei.agconnect.common.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The stand-in only Base64-encodes values (no key material is available), so stored values are
 * not readable at a glance but are not secret.
 */
public class AgcCrypto {

    public String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The value given to encrypt, or null when text is not such a value. */
    public String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
