package com.ixrotix.user.bean.enums;

/**
 * The alarm state; its ordinal is what TripManager stores under ALARM_STATE and what the server
 * receives as alarmType.
 */
public enum AlarmStatus {
    CLOSE,
    OPEN,
    IN_RESCUE,
    CACHING,
    OVERTIME;

    /**
     * An unknown value gives CLOSE.
     */
    public static AlarmStatus init(int status) {
        AlarmStatus[] values = values();
        return status >= 0 && status < values.length ? values[status] : CLOSE;
    }
}
