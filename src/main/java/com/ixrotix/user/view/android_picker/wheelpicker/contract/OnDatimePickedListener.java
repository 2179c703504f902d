package com.ixrotix.user.view.android_picker.wheelpicker.contract;

/**
 * Receives the date and time confirmed with the picker's OK button. Month is 1 to 12, hour 0 to 23; second is 0 when the seconds wheel is hidden.
 */
public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
