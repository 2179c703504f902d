package com.ixrotix.user.view.android_picker.wheelpicker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnDatimePickedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DateWheelLayout;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DatimeWheelLayout;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.TimeWheelLayout;

/**
 * Dialog with date and time wheels.
 */
public class DatimePicker extends WheelPickerDialog {
    private final DatimeWheelLayout wheelLayout;
    private OnDatimePickedListener onDatimePickedListener;

    public DatimePicker(@NonNull Context context) {
        super(context);
        wheelLayout = new DatimeWheelLayout(context);
        setBody(wheelLayout);
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener onDatimePickedListener) {
        this.onDatimePickedListener = onDatimePickedListener;
    }

    @Override
    protected void onOk() {
        if (onDatimePickedListener != null) {
            DateWheelLayout date = wheelLayout.getDateWheelLayout();
            TimeWheelLayout time = wheelLayout.getTimeWheelLayout();
            onDatimePickedListener.onDatimePicked(date.getSelectedYear(), date.getSelectedMonth(),
                    date.getSelectedDay(), time.getSelectedHour(), time.getSelectedMinute(),
                    time.getSelectedSecond());
        }
    }
}
