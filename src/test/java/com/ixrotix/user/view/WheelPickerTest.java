/*
 * Drives the wheel pickers the way a user would. The NumberPicker wheels are collected in layout
 * order, turned with turn so their change listeners run, and OK is clicked; the values passed to
 * the picked listener are copied into an array for checking. The datime test checks that range
 * ends clamp the default and narrow a lower wheel only while every wheel above it sits at a range
 * end. The duration test checks a listener that resets zero to one minute. The birthday test
 * checks a range ending today.
 */
package com.ixrotix.user.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixrotix.user.view.android_picker.wheelpicker.BirthdayPicker;
import com.ixrotix.user.view.android_picker.wheelpicker.DatimePicker;
import com.ixrotix.user.view.android_picker.wheelpicker.TimePicker;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DateEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.DatimeEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.entity.TimeEntity;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.DatimeWheelLayout;
import com.ixrotix.user.view.android_picker.wheelpicker.widget.TimeWheelLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own set-up
     * Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Depth-first in child order, so list indexes follow layout order. Hidden wheels stay in the
     * list, since visibility is not checked.
     */
    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return wheels;
    }

    /** What a user's turn of a wheel does: the value changes and the wheel's listener runs. */
    private static void turn(NumberPicker wheel, int value) {
        // NumberPicker.setValue does not notify the listener. The shadow's registered listener is
        // therefore called by hand with the old and new values, as a scroll would.
        int oldValue = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, oldValue, value);
    }

    private static DatimeEntity at(int year, int month, int day, int hour, int minute) {
        DatimeEntity entity = new DatimeEntity();
        // Seconds are fixed at 0 in every value built here.
        entity.setDate(DateEntity.target(year, month, day));
        entity.setTime(TimeEntity.target(hour, minute, 0));
        return entity;
    }

    @Test
    public void tripStartStaysInsideRangeAndOkReportsTheSelection() {
        DatimePicker picker = new DatimePicker(activity);
        DatimeWheelLayout layout = picker.getWheelLayout();
        layout.setDateMode(0);
        layout.setTimeMode(0);
        layout.setRange(at(2030, 5, 20, 10, 15), at(2031, 1, 10, 8, 0));
        // The lambda cannot assign local ints, so it copies into this array instead.
        int[] picked = new int[6];
        picker.setOnDatimePickedListener((year, month, day, hour, minute, second) ->
                System.arraycopy(new int[]{year, month, day, hour, minute, second}, 0, picked, 0, 6));
        // year, month, day, hour, minute (the second wheel is hidden in time mode 0)
        List<NumberPicker> w = wheels(layout);

        // A default before the range start is clamped to the start. Each lower wheel's minimum is
        // then the start's own field, and the minute lands on the start minute.
        layout.setDefaultValue(at(2029, 1, 1, 0, 0));
        assertEquals(2030, w.get(0).getValue());
        assertEquals(5, w.get(1).getMinValue());
        assertEquals(20, w.get(2).getMinValue());
        assertEquals(10, w.get(3).getMinValue());
        assertEquals(15, w.get(4).getValue());

        // Once the day moves past the start day, the hour wheel's minimum drops to 0 while its
        // value stays 10.
        turn(w.get(2), 21);
        assertEquals(0, w.get(3).getMinValue());
        assertEquals(10, w.get(3).getValue());

        // In the end year the month maximum becomes the end month, and the day maximum becomes the
        // end day. At the end day the hour maximum becomes the end hour.
        turn(w.get(0), 2031);
        assertEquals(1, w.get(1).getMaxValue());
        assertEquals(10, w.get(2).getMaxValue());
        turn(w.get(2), 10);
        assertEquals(8, w.get(3).getMaxValue());

        // The hour of 10 is clamped to the end hour 8, and the minute to the end minute 0, so OK
        // reports the range end exactly.
        picker.getOkView().performClick();
        assertArrayEquals(new int[]{2031, 1, 10, 8, 0, 0}, picked);
    }

    @Test
    public void durationWheelRefusesZeroAndKeepsMinuteWhenHourTurns() {
        TimePicker picker = new TimePicker(activity);
        TimeWheelLayout layout = picker.getWheelLayout();
        layout.setTimeMode(4);
        // With linkage reset off, turning the hour keeps the chosen minute instead of resetting
        // it.
        layout.setResetWhenLinkage(false);
        layout.setDefaultValue(TimeEntity.target(0, 1, 0));
        // Selecting zero hours and zero minutes resets the wheels to one minute, so a zero
        // duration never stays selected.
        layout.setOnTimeSelectedListener((hour, minute, second) -> {
            if (hour == 0 && minute == 0) {
                layout.setDefaultValue(TimeEntity.target(0, 1, 0));
            }
        });
        int[] picked = new int[3];
        picker.setOnTimePickedListener((hour, minute, second) ->
                System.arraycopy(new int[]{hour, minute, second}, 0, picked, 0, 3));
        List<NumberPicker> w = wheels(layout);
        // In time mode 4 the third wheel is hidden.
        assertEquals(View.GONE, w.get(2).getVisibility());

        // Minute 0 with hour 0 triggers the reset, so the minute ends at 1. After that, minute 30
        // and then hour 2 are reported as 2:30:00.
        turn(w.get(1), 0);
        assertEquals(1, w.get(1).getValue());
        turn(w.get(1), 30);
        turn(w.get(0), 2);

        picker.getOkView().performClick();
        assertArrayEquals(new int[]{2, 30, 0}, picked);
    }

    @Test
    public void birthdayCannotBeInTheFuture() {
        BirthdayPicker picker = new BirthdayPicker(activity);
        DateEntity today = DateEntity.today();
        // A default after today is clamped to the range end, and that end is today. The year wheel
        // spans the 100 years up to today, the month maximum is today's month, and OK reports
        // today's date.
        picker.setDefaultValue(today.getYear() + 1, 1, 1);
        int[] picked = new int[3];
        picker.setOnDatePickedListener((year, month, day) ->
                System.arraycopy(new int[]{year, month, day}, 0, picked, 0, 3));
        List<NumberPicker> w = wheels(picker.getWheelLayout());
        assertEquals(today.getYear() - 100, w.get(0).getMinValue());
        assertEquals(today.getYear(), w.get(0).getMaxValue());
        assertEquals(today.getMonth(), w.get(1).getMaxValue());

        picker.getOkView().performClick();
        assertArrayEquals(new int[]{today.getYear(), today.getMonth(), today.getDay()}, picked);
    }
}
