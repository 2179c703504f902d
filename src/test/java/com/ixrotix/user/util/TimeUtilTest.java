/*
 * Checks parsing, formatting, date arithmetic and duration text in TimeUtil. Checks against the
 * current clock allow a few seconds for time passing between calls.
 */
package com.ixrotix.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void parsesServerAndPickerTimesAndFormatsThem() {
        // The server parser accepts unpadded fields, and formatDate pads them back to two digits.
        Date date = TimeUtil.parseServerTime("2024-1-5 9:3:0", null);
        assertEquals("2024-01-05 09:03:00", TimeUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
        // Text without seconds parses as well.
        assertEquals("2024-01-05 09:03", TimeUtil.formatDate(TimeUtil.parseServerTime("2024-01-05 09:03", null), "yyyy-MM-dd HH:mm"));
        // Unparseable or null text gives null rather than throwing, and a null Date formats as "".
        assertNull(TimeUtil.parseServerTime("not a time", null));
        assertNull(TimeUtil.parseServerTime(null, null));
        assertEquals("", TimeUtil.formatDate(null, "yyyy-MM-dd"));
        // showTimeyMDHm drops the seconds, getStartPlanTime sets them to 00, and getRealPlanTime
        // turns the ISO "T" into a space.
        assertEquals("2024-01-05 09:03", TimeUtil.showTimeyMDHm("2024-01-05 09:03:59"));
        assertEquals("2024-01-05 09:03:00", TimeUtil.getStartPlanTime("2024-01-05 09:03:59"));
        assertEquals("2024-01-05 09:03:59", TimeUtil.getRealPlanTime("2024-01-05T09:03:59"));
    }

    @Test
    public void addsMinutesAndHoursAcrossMidnight() {
        Date start = TimeUtil.parseServerTime("2024-01-05 23:50:00", null);
        // 23:50 plus 75 minutes is 01:05 on the next day, which fits 15 minutes plus 1 hour.
        assertEquals("2024-01-06 01:05:00", TimeUtil.dateAddMinute(start, 15, 1));
        Date inFiveHours = TimeUtil.parseServerTime(TimeUtil.getCurrentDateAdd(5), null);
        // The returned text has second resolution and time moves on, so the gap to now lies just
        // under or at five hours.
        long seconds = (inFiveHours.getTime() - System.currentTimeMillis()) / 1000;
        assertTrue(seconds > 5 * 3600 - 5 && seconds <= 5 * 3600);
    }

    @Test
    public void countsSecondsBetweenTimesAndFromNow() {
        // 11:02:05 minus 10:00:00 is 3600 + 120 + 5 = 3725 seconds. Reversed order gives a
        // negative count, and a null start gives 0.
        assertEquals(3725, TimeUtil.dateDiff2("2024-01-05 10:00:00", "2024-01-05 11:02:05"));
        assertEquals(-60, TimeUtil.dateDiff2("2024-01-05 10:01:00", "2024-01-05 10:00:00"));
        assertEquals(0, TimeUtil.dateDiff2(null, "2024-01-05 10:00:00"));
        // dateDiff counts seconds from the given time up to now, so two minutes ago gives at least
        // 120.
        long passed = TimeUtil.dateDiff(TimeUtil.getCurrentDateAddMinute(-2, 0));
        assertTrue(passed >= 120 && passed < 125);
        assertTrue(TimeUtil.dateDiff(TimeUtil.getCurrentDateAddMinute(10, 0)) < 0);
    }

    @Test
    public void reminderWindows() {
        // The test is strictly greater: 30 minutes 1 second is true, and exactly 30 minutes is
        // false.
        assertTrue(TimeUtil.dataDiffGreaterThan30Minutes("2024-01-05 10:00:00", "2024-01-05 10:30:01"));
        assertFalse(TimeUtil.dataDiffGreaterThan30Minutes("2024-01-05 10:00:00", "2024-01-05 10:30:00"));
        // A time 10 minutes ahead is within 15 minutes and one 20 minutes ahead is not. Empty text
        // gives false.
        assertTrue(TimeUtil.dataDiffLessThan15Minutes(TimeUtil.getCurrentDateAddMinute(10, 0)));
        assertFalse(TimeUtil.dataDiffLessThan15Minutes(TimeUtil.getCurrentDateAddMinute(20, 0)));
        assertFalse(TimeUtil.dataDiffLessThan15Minutes(""));
    }

    @Test
    public void formatsDurations() {
        assertEquals("00:00:00", TimeUtil.getString6(0));
        // Hours are not wrapped at 24: 27 × 3600 + 5 seconds prints 27:00:05. A negative count
        // prints all zeros.
        assertEquals("27:00:05", TimeUtil.getString6(27 * 3600 + 5));
        assertEquals("00:00:00", TimeUtil.getString6(-5));
        assertEquals("01:30", TimeUtil.convertMinutesToHoursAndMinutes(90));
        Date start = TimeUtil.parseServerTime("2024-01-05 10:00:00", null);
        Date end = TimeUtil.parseServerTime("2024-01-06 11:30:59", null);
        // 25 hours 30 minutes 59 seconds prints 25:30 with the seconds dropped. An end before the
        // start gives 00:00.
        assertEquals("25:30", TimeUtil.getTimeDifference(start, end));
        assertEquals("00:00", TimeUtil.getTimeDifference(end, start));
    }

    @Test
    public void convertsTimestamps() throws Exception {
        long millis = TimeUtil.convertStringToTimestamp("2024-01-05 10:00:00");
        // Both a seconds and a milliseconds timestamp must give the same text. Non-numeric input
        // gives "".
        assertEquals("2024-01-05 10:00", TimeUtil.timeStamp2Date(String.valueOf(millis / 1000), "yyyy-MM-dd HH:mm"));
        assertEquals("2024-01-05 10:00", TimeUtil.timeStamp2Date(String.valueOf(millis), "yyyy-MM-dd HH:mm"));
        assertEquals("", TimeUtil.timeStamp2Date("abc", "yyyy-MM-dd HH:mm"));
    }
}
