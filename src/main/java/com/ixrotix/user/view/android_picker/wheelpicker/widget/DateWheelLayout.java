package com.ixrotix.user.view.android_picker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnDateSelectedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity;

/**
 * Year, month and day wheels limited to a date range. The month wheel follows the year and the
 * day wheel follows year and month, so only dates inside the range (and real dates, e.g. no
 * 30 February) can be selected.
 */
public class DateWheelLayout extends LinearLayout {
    private static final int YEAR_CHANGED = 0;
    private static final int MONTH_CHANGED = 1;
    private static final int DAY_CHANGED = 2;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity startValue;
    private DateEntity endValue;
    private boolean resetWhenLinkage = true;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = Wheels.addWheel(this);
        yearLabel = Wheels.addLabel(this);
        monthWheel = Wheels.addWheel(this);
        monthLabel = Wheels.addLabel(this);
        dayWheel = Wheels.addWheel(this);
        dayLabel = Wheels.addLabel(this);
        yearWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged(YEAR_CHANGED));
        monthWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged(MONTH_CHANGED));
        dayWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged(DAY_CHANGED));
        // Until a range is set: a hundred years either side of today.
        DateEntity today = DateEntity.today();
        setRange(DateEntity.target(today.getYear() - 100, 1, 1),
                DateEntity.target(today.getYear() + 100, 12, 31));
        setDefaultValue(today);
    }

    /**
     * Limits the wheels to start..end, both included. The current selection is kept when inside
     * the range, otherwise it moves to the nearer end.
     */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        select(DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
    }

    /**
     * Selects the date, moved to the nearer end of the range when outside it. Does not call the
     * selected listener.
     */
    public void setDefaultValue(DateEntity value) {
        select(value);
    }

    /**
     * With true (the default), turning the year puts month and day back to the first allowed
     * value and turning the month does so for the day. With false they keep their value, moved
     * into the allowed values when needed (31 March to April gives 30 April).
     */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        Wheels.setLabel(yearLabel, year);
        Wheels.setLabel(monthLabel, month);
        Wheels.setLabel(dayLabel, day);
    }

    public void setSelectedTextColor(int color) {
        Wheels.setTextColor(yearWheel, color);
        Wheels.setTextColor(monthWheel, color);
        Wheels.setTextColor(dayWheel, color);
        yearLabel.setTextColor(color);
        monthLabel.setTextColor(color);
        dayLabel.setTextColor(color);
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    /**
     * 1 to 12.
     */
    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void onWheelChanged(int changed) {
        int year = yearWheel.getValue();
        // 0 is below every allowed month and day, so select() moves it to the first one.
        int month = changed == YEAR_CHANGED && resetWhenLinkage ? 0 : monthWheel.getValue();
        int day = changed != DAY_CHANGED && resetWhenLinkage ? 0 : dayWheel.getValue();
        select(DateEntity.target(year, month, day));
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(),
                    getSelectedDay());
        }
    }

    private void select(DateEntity value) {
        if (value.compareTo(startValue) < 0) {
            value = startValue;
        } else if (value.compareTo(endValue) > 0) {
            value = endValue;
        }
        Wheels.setRangeAndValue(yearWheel, startValue.getYear(), endValue.getYear(),
                value.getYear());
        int year = yearWheel.getValue();
        int minMonth = year == startValue.getYear() ? startValue.getMonth() : 1;
        int maxMonth = year == endValue.getYear() ? endValue.getMonth() : 12;
        Wheels.setRangeAndValue(monthWheel, minMonth, maxMonth, value.getMonth());
        int month = monthWheel.getValue();
        int minDay = year == startValue.getYear() && month == startValue.getMonth()
                ? startValue.getDay() : 1;
        int maxDay = DateEntity.daysInMonth(year, month);
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            maxDay = Math.min(maxDay, endValue.getDay());
        }
        Wheels.setRangeAndValue(dayWheel, minDay, maxDay, value.getDay());
    }
}
