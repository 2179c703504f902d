package com.ixrotix.user.view.android_picker.wheelpicker.contract;

/**
 * Receives the time each time the user turns a wheel, after the range limits are applied.
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
