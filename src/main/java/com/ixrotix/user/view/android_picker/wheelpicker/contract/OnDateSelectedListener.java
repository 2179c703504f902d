package com.ixrotix.user.view.android_picker.wheelpicker.contract;

/**
 * Receives the date each time the user turns a wheel, after the range limits are applied. Month is 1 to 12.
 */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
