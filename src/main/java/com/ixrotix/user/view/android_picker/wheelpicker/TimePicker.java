package com.ixrotix.user.view.android_picker.wheelpicker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnTimePickedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.TimeWheelLayout;

/**
 * Dialog with hour and minute (and second, by time mode) wheels.
 */
public class TimePicker extends WheelPickerDialog {
    private final TimeWheelLayout wheelLayout;
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(@NonNull Context context) {
        super(context);
        wheelLayout = new TimeWheelLayout(context);
        setBody(wheelLayout);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener onTimePickedListener) {
        this.onTimePickedListener = onTimePickedListener;
    }

    @Override
    protected void onOk() {
        if (onTimePickedListener != null) {
            onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(),
                    wheelLayout.getSelectedMinute(), wheelLayout.getSelectedSecond());
        }
    }
}
