package com.ixrotix.user.view.android_picker.wheelpicker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnDatePickedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DateWheelLayout;

/**
 * Dialog with year, month and day wheels for a date of birth: from 1 January a hundred years
 * back up to today, never a future date. It opens on today until a default is set.
 */
public class BirthdayPicker extends WheelPickerDialog {
    private static final int MAX_AGE = 100;

    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public BirthdayPicker(@NonNull Context context) {
        super(context);
        wheelLayout = new DateWheelLayout(context);
        DateEntity today = DateEntity.today();
        wheelLayout.setRange(DateEntity.target(today.getYear() - MAX_AGE, 1, 1), today);
        wheelLayout.setDefaultValue(today);
        setBody(wheelLayout);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    /**
     * Month is 1 to 12. A date outside the range moves to the nearer end.
     */
    public void setDefaultValue(int year, int month, int day) {
        wheelLayout.setDefaultValue(DateEntity.target(year, month, day));
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(),
                    wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
