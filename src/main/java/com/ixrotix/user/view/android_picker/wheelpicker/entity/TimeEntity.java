package com.ixrotix.user.view.android_picker.wheelpicker.entity;

import androidx.annotation.NonNull;

/**
 * A time of day in 24-hour form: hour 0 to 23, minute and second 0 to 59.
 */
public class TimeEntity implements Comparable<TimeEntity> {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.setHour(hour);
        entity.setMinute(minute);
        entity.setSecond(second);
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public int compareTo(@NonNull TimeEntity other) {
        if (hour != other.hour) {
            return Integer.compare(hour, other.hour);
        }
        if (minute != other.minute) {
            return Integer.compare(minute, other.minute);
        }
        return Integer.compare(second, other.second);
    }

    @NonNull
    @Override
    public String toString() {
        return hour + ":" + minute + ":" + second;
    }
}
