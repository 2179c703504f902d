package com.ixrotix.user.view.android_picker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnTimeSelectedListener;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.TimeEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.impl.SimpleTimeFormatter;

/**
 * Hour (0 to 23), minute and optionally second wheels limited to a time range, 00:00:00 to
 * 23:59:59 unless set. The minute wheel follows the hour and the second wheel follows both.
 */
public class TimeWheelLayout extends LinearLayout {
    /** Hour and minute; the second is reported as 0. The default. */
    public static final int TIME_MODE_HOUR_MINUTE = 0;
    /** Hour, minute and second. */
    public static final int TIME_MODE_HOUR_MINUTE_SECOND = 1;
    /** A duration in hours and minutes; the second is reported as 0. */
    public static final int TIME_MODE_DURATION = 4;

    private static final int HOUR_CHANGED = 0;
    private static final int MINUTE_CHANGED = 1;
    private static final int SECOND_CHANGED = 2;

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;
    private final TextView hourLabel;
    private final TextView minuteLabel;
    private final TextView secondLabel;
    private CharSequence secondLabelText;
    private TimeEntity startValue = TimeEntity.target(0, 0, 0);
    private TimeEntity endValue = TimeEntity.target(23, 59, 59);
    private int timeMode = TIME_MODE_HOUR_MINUTE;
    private boolean resetWhenLinkage = true;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = Wheels.addWheel(this);
        hourLabel = Wheels.addLabel(this);
        minuteWheel = Wheels.addWheel(this);
        minuteLabel = Wheels.addLabel(this);
        secondWheel = Wheels.addWheel(this);
        secondLabel = Wheels.addLabel(this);
        hourWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged(HOUR_CHANGED));
        minuteWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged(MINUTE_CHANGED));
        secondWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> onWheelChanged(SECOND_CHANGED));
        setTimeMode(TIME_MODE_HOUR_MINUTE);
        select(startValue);
    }

    /**
     * {@link #TIME_MODE_HOUR_MINUTE}, {@link #TIME_MODE_HOUR_MINUTE_SECOND} or
     * {@link #TIME_MODE_DURATION}. Only the second mode shows the second wheel.
     */
    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        showSecondColumn();
    }

    /**
     * Limits the wheels to start..end, both included. The current selection is kept when inside
     * the range, otherwise it moves to the nearer end.
     */
    public void setRange(TimeEntity startValue, TimeEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        select(TimeEntity.target(hourWheel.getValue(), minuteWheel.getValue(),
                secondWheel.getValue()));
    }

    /**
     * Selects the time, moved to the nearer end of the range when outside it; null selects the
     * start. Does not call the selected listener.
     */
    public void setDefaultValue(TimeEntity value) {
        select(value == null ? startValue : value);
    }

    /**
     * With true (the default), turning the hour puts minute and second back to the first allowed
     * value and turning the minute does so for the second. With false they keep their value,
     * moved into the allowed values when needed.
     */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * An empty label is not shown.
     */
    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        Wheels.setLabel(hourLabel, hour);
        Wheels.setLabel(minuteLabel, minute);
        secondLabelText = second;
        showSecondColumn();
    }

    public void setTimeFormatter(SimpleTimeFormatter formatter) {
        hourWheel.setFormatter(formatter::formatHour);
        minuteWheel.setFormatter(formatter::formatMinute);
        secondWheel.setFormatter(formatter::formatSecond);
    }

    public void setSelectedTextColor(int color) {
        Wheels.setTextColor(hourWheel, color);
        Wheels.setTextColor(minuteWheel, color);
        Wheels.setTextColor(secondWheel, color);
        hourLabel.setTextColor(color);
        minuteLabel.setTextColor(color);
        secondLabel.setTextColor(color);
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    /**
     * 0 when the second wheel is not shown.
     */
    public int getSelectedSecond() {
        return hasSecond() ? secondWheel.getValue() : 0;
    }

    private boolean hasSecond() {
        return timeMode == TIME_MODE_HOUR_MINUTE_SECOND;
    }

    private void showSecondColumn() {
        secondWheel.setVisibility(hasSecond() ? View.VISIBLE : View.GONE);
        Wheels.setLabel(secondLabel, hasSecond() ? secondLabelText : null);
    }

    private void onWheelChanged(int changed) {
        int hour = hourWheel.getValue();
        // -1 is below every allowed minute and second, so select() moves it to the first one.
        int minute = changed == HOUR_CHANGED && resetWhenLinkage ? -1 : minuteWheel.getValue();
        int second = changed != SECOND_CHANGED && resetWhenLinkage ? -1 : secondWheel.getValue();
        select(TimeEntity.target(hour, minute, second));
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(getSelectedHour(), getSelectedMinute(),
                    getSelectedSecond());
        }
    }

    private void select(TimeEntity value) {
        if (value.compareTo(startValue) < 0) {
            value = startValue;
        } else if (value.compareTo(endValue) > 0) {
            value = endValue;
        }
        Wheels.setRangeAndValue(hourWheel, startValue.getHour(), endValue.getHour(),
                value.getHour());
        int hour = hourWheel.getValue();
        int minMinute = hour == startValue.getHour() ? startValue.getMinute() : 0;
        int maxMinute = hour == endValue.getHour() ? endValue.getMinute() : 59;
        Wheels.setRangeAndValue(minuteWheel, minMinute, maxMinute, value.getMinute());
        int minute = minuteWheel.getValue();
        int minSecond = hour == startValue.getHour() && minute == startValue.getMinute()
                ? startValue.getSecond() : 0;
        int maxSecond = hour == endValue.getHour() && minute == endValue.getMinute()
                ? endValue.getSecond() : 59;
        Wheels.setRangeAndValue(secondWheel, minSecond, maxSecond, value.getSecond());
    }
}
