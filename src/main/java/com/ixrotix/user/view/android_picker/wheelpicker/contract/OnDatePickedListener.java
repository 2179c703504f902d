package com.ixrotix.user.view.android_picker.wheelpicker.contract;

/**
 * Receives the date confirmed with the picker's OK button. Month is 1 to 12.
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
