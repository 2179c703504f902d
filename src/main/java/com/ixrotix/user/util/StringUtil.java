package com.ixrotix.user.util;

public class StringUtil {

    /**
     * True for null and for "". Whitespace is text here, so " " is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
