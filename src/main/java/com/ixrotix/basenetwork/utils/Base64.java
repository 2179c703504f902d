package com.ixrotix.basenetwork.utils;

/**
 * Standard Base64 (RFC 4648) over android.util.Base64: encode without line breaks, decode
 * ignoring them.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
