package com.ixrotix.user.view.android_picker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DatimeEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.TimeEntity;

/**
 * Date wheels followed by time wheels, limited to a date-time range. On the first day of the
 * range the time cannot go below the start time, on the last day not above the end time, and on
 * the days between it runs 00:00:00 to 23:59:59.
 */
public class DatimeWheelLayout extends LinearLayout {
    /** The date wheels are not shown. */
    public static final int DATE_MODE_NONE = -1;
    /** Year, month and day. The default. */
    public static final int DATE_MODE_YEAR_MONTH_DAY = 0;

    private static final TimeEntity DAY_START = TimeEntity.target(0, 0, 0);
    private static final TimeEntity DAY_END = TimeEntity.target(23, 59, 59);

    private final DateWheelLayout dateWheelLayout;
    private final TimeWheelLayout timeWheelLayout;
    private DatimeEntity startValue;
    private DatimeEntity endValue;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dateWheelLayout = new DateWheelLayout(context);
        timeWheelLayout = new TimeWheelLayout(context);
        addView(dateWheelLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
        addView(timeWheelLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        // A new date can change the allowed times, so the time wheels follow the date wheels.
        dateWheelLayout.setOnDateSelectedListener((year, month, day) -> linkTimeRange());
        DatimeEntity now = DatimeEntity.now();
        setRange(now, DatimeEntity.yearOnFuture(10));
    }

    /**
     * Limits the wheels to start..end, both included. The current selection is kept when inside
     * the range, otherwise it moves to the nearer end.
     */
    public void setRange(DatimeEntity startValue, DatimeEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DatimeEntity current = getSelectedValue();
        dateWheelLayout.setRange(startValue.getDate(), endValue.getDate());
        select(current);
    }

    /**
     * Selects the date and time, moved to the nearer end of the range when outside it.
     */
    public void setDefaultValue(DatimeEntity value) {
        select(value);
    }

    public void setDateMode(int dateMode) {
        dateWheelLayout.setVisibility(dateMode == DATE_MODE_NONE ? View.GONE : View.VISIBLE);
    }

    /**
     * See {@link TimeWheelLayout#setTimeMode}.
     */
    public void setTimeMode(int timeMode) {
        timeWheelLayout.setTimeMode(timeMode);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        dateWheelLayout.setDateLabel(year, month, day);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        timeWheelLayout.setTimeLabel(hour, minute, second);
    }

    public void setSelectedTextColor(int color) {
        dateWheelLayout.setSelectedTextColor(color);
        timeWheelLayout.setSelectedTextColor(color);
    }

    public DateWheelLayout getDateWheelLayout() {
        return dateWheelLayout;
    }

    public TimeWheelLayout getTimeWheelLayout() {
        return timeWheelLayout;
    }

    private DatimeEntity getSelectedValue() {
        DatimeEntity value = new DatimeEntity();
        value.setDate(DateEntity.target(dateWheelLayout.getSelectedYear(),
                dateWheelLayout.getSelectedMonth(), dateWheelLayout.getSelectedDay()));
        value.setTime(TimeEntity.target(timeWheelLayout.getSelectedHour(),
                timeWheelLayout.getSelectedMinute(), timeWheelLayout.getSelectedSecond()));
        return value;
    }

    private void select(DatimeEntity value) {
        if (value.compareTo(startValue) < 0) {
            value = startValue;
        } else if (value.compareTo(endValue) > 0) {
            value = endValue;
        }
        dateWheelLayout.setDefaultValue(value.getDate());
        linkTimeRange();
        timeWheelLayout.setDefaultValue(value.getTime());
    }

    private void linkTimeRange() {
        DateEntity date = DateEntity.target(dateWheelLayout.getSelectedYear(),
                dateWheelLayout.getSelectedMonth(), dateWheelLayout.getSelectedDay());
        TimeEntity start = date.compareTo(startValue.getDate()) == 0 ? startValue.getTime() : DAY_START;
        TimeEntity end = date.compareTo(endValue.getDate()) == 0 ? endValue.getTime() : DAY_END;
        timeWheelLayout.setRange(start, end);
    }
}
