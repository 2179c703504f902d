package com.ixrotix.user.view.android_picker.wheelpicker.impl;

import com.ixrotix.user.view.android_picker.wheelpicker.widget.TimeWheelLayout;

import java.util.Locale;

/**
 * Shows hour, minute and second on the wheels as two digits, e.g. 5 as "05". Set it on the
 * layout it is built for with {@link TimeWheelLayout#setTimeFormatter}.
 */
public class SimpleTimeFormatter {

    /**
     * The 24-hour wheels need nothing from the layout to format a value; it is taken so the
     * formatter is built for the layout it is set on.
     */
    public SimpleTimeFormatter(TimeWheelLayout wheelLayout) {
    }

    public String formatHour(int hour) {
        return twoDigits(hour);
    }

    public String formatMinute(int minute) {
        return twoDigits(minute);
    }

    public String formatSecond(int second) {
        return twoDigits(second);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}
