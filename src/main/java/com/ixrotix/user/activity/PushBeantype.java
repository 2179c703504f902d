/*
 * String constants for the "type" value of a push message. Each constant's text is the exact value
 * it matches, case included, so changing a string changes which pushes it catches, while renaming
 * a constant does not.
 */
package com.ixrotix.user.activity;

/**
 * Push types (the FCM data key "type") that BaseActivity's onEvent switch handles.
 */
public class PushBeantype {
    /**
     * These are static final String literals, which makes them compile-time constants and so
     * usable as case labels in a switch on the type.
     */
    public static final String PUSH_TYPE_START_TO_TIP = "startReminder";
    public static final String PUSH_TYPE_END_TO_TIP = "endReminder";
    public static final String PUSH_TYPE_END_TRIP = "willTimeOutReminder";
    public static final String PUSH_TYPE_OVER_TIME = "centerConfirmSafety";
    public static final String PUSH_TYPE_CALL_HELP_CONFIRM = "friendConfirmSafetyCallback";
    public static final String PUSH_TYPE_CALL_HELP = "call";
    public static final String PUSH_TYPE_RENEWAL = "overtimeTripSystemCloseType";
    public static final String PUSH_TYPE_INTERRUPT = "highRiskEndReminder";
    public static final String PUSH_TYPE_FRIEND_NOTICE = "friendConfirmSafety";
}
