package com.ixrotix.user.view.android_picker.wheelpicker.entity;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * A date together with a time of day, used as the default value and the range ends of the
 * date-time wheels.
 */
public class DatimeEntity implements Comparable<DatimeEntity> {
    private DateEntity date;
    private TimeEntity time;

    /**
     * The current date and time from the device clock, to the second.
     */
    public static DatimeEntity now() {
        return fromCalendar(Calendar.getInstance());
    }

    /**
     * The current date and time moved the given number of years ahead, e.g. yearOnFuture(10) on
     * 2026-12-16 10:30 gives 2036-12-16 10:30. 29 February falls back to 28 February.
     */
    public static DatimeEntity yearOnFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return fromCalendar(calendar);
    }

    private static DatimeEntity fromCalendar(Calendar calendar) {
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(DateEntity.target(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        entity.setTime(TimeEntity.target(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));
        return entity;
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }

    @Override
    public int compareTo(@NonNull DatimeEntity other) {
        int byDate = date.compareTo(other.date);
        return byDate != 0 ? byDate : time.compareTo(other.time);
    }

    @NonNull
    @Override
    public String toString() {
        return date + " " + time;
    }
}
