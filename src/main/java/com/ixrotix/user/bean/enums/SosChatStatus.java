package com.ixrotix.user.bean.enums;

/**
 * The rescue group chat switch as the server reports it: "0" closed, "1" open with unread
 * messages (red dot), "2" open and read.
 */
public enum SosChatStatus {
    CLOSE,
    OPEN_RED,
    OPEN_NONE_RED;

    /**
     * An unknown value gives CLOSE.
     */
    public static SosChatStatus init(int status) {
        SosChatStatus[] values = values();
        return status >= 0 && status < values.length ? values[status] : CLOSE;
    }
}
