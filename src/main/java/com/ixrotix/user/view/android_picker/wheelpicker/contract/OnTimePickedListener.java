package com.ixrotix.user.view.android_picker.wheelpicker.contract;

/**
 * Receives the time confirmed with the picker's OK button. Hour is 0 to 23; second is 0 when the seconds wheel is hidden.
 */
public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
