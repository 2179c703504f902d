/*
 * Static helper that returns a new StringBuilder already holding s; a null s appends the text
 * "null".
 */
package com.ixrotix.user.bean.enums;

public final class PermissionLogEnum_IA {

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
