package com.ixrotix.user.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the forms the server and the screens use, all in the device's time zone. Server
 * times are "yyyy-MM-dd HH:mm:ss"; durations are counted in whole seconds.
 */
public class TimeUtil {

    public static final String PATTERN_SERVER = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DAY = "yyyy-MM-dd";

    /**
     * Tried in this order when a server time is read without a given pattern. The ISO form with
     * "T" is accepted too.
     */
    private static final String[] SERVER_PATTERNS = {PATTERN_SERVER, PATTERN_MINUTE, "yyyy-MM-dd'T'HH:mm:ss"};

    /**
     * Null when the text is null or matches no pattern. With a null pattern the server patterns
     * are tried. Parsing is lenient, so "2024-1-5 9:3:0" from the pickers reads as
     * 2024-01-05 09:03:00.
     */
    public static Date parseServerTime(String time, String pattern) {
        if (StringUtil.isEmpty(time)) {
            return null;
        }
        String[] patterns = pattern == null ? SERVER_PATTERNS : new String[]{pattern};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.US).parse(time.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * "" for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getCurrentDate() {
        return formatDate(new Date(), PATTERN_SERVER);
    }

    public static String getCurrentDateHourMinute() {
        return formatDate(new Date(), PATTERN_MINUTE);
    }

    public static String getCurrentDay() {
        return formatDate(new Date(), PATTERN_DAY);
    }

    /**
     * Now plus the given hours, as server time.
     */
    public static String getCurrentDateAdd(int hour) {
        return dateAddMinute(new Date(), 0, hour);
    }

    /**
     * Now plus minutes and hours (minutes first), as server time.
     */
    public static String getCurrentDateAddMinute(int minute, int hour) {
        return dateAddMinute(new Date(), minute, hour);
    }

    /**
     * The date plus minutes and hours (minutes first), as server time. For example
     * 2024-01-05 23:50:00 plus 15 minutes and 1 hour gives "2024-01-06 01:05:00".
     */
    public static String dateAddMinute(Date date, int minute, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        return formatDate(calendar.getTime(), PATTERN_SERVER);
    }

    /**
     * Seconds from the start time to the end time, negative when the end is earlier. 0 when
     * either time is missing or unreadable.
     */
    public static long dateDiff2(String startTime, String endTime) {
        Date start = parseServerTime(startTime, null);
        Date end = parseServerTime(endTime, null);
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTime() - start.getTime()) / 1000;
    }

    /**
     * Seconds from the given time until now: positive once the time has passed, negative while it
     * is still ahead. 0 when the time is missing or unreadable.
     */
    public static long dateDiff(String time) {
        Date date = parseServerTime(time, null);
        if (date == null) {
            return 0;
        }
        return (System.currentTimeMillis() - date.getTime()) / 1000;
    }

    /**
     * True when the end is more than 30 minutes after the start.
     */
    public static boolean dataDiffGreaterThan30Minutes(String startTime, String endTime) {
        return dateDiff2(startTime, endTime) > 30 * 60;
    }

    /**
     * True when less than 15 minutes are left until the end time, including when it has passed.
     * False when the end time is missing or unreadable.
     */
    public static boolean dataDiffLessThan15Minutes(String endTime) {
        if (parseServerTime(endTime, null) == null) {
            return false;
        }
        return -dateDiff(endTime) < 15 * 60;
    }

    /**
     * Seconds as "HH:mm:ss"; hours go past 24 ("27:00:05") and negative spans give "00:00:00".
     */
    public static String getString6(long second) {
        if (second < 0) {
            second = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * The span between two dates as "HH:mm", hours counted past 24 and seconds dropped:
     * 10:00 to the next day 11:30 gives "25:30". "00:00" when a date is missing or the end is
     * earlier.
     */
    public static String getTimeDifference(Date startDate, Date endDate) {
        long minutes = 0;
        if (startDate != null && endDate != null && endDate.after(startDate)) {
            minutes = (endDate.getTime() - startDate.getTime()) / 60000;
        }
        return convertMinutesToHoursAndMinutes((int) minutes);
    }

    /**
     * Minutes as "HH:mm": 90 gives "01:30", 1500 gives "25:00"; negative gives "00:00".
     */
    public static String convertMinutesToHoursAndMinutes(int minutes) {
        if (minutes < 0) {
            minutes = 0;
        }
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static long convertStringToTimestamp(String time) throws ParseException {
        return new SimpleDateFormat(PATTERN_SERVER, Locale.US).parse(time).getTime();
    }

    /**
     * Formats a Unix timestamp in seconds (as the track points store it); 13 or more digits are
     * read as milliseconds. "" when the text is not a number.
     */
    public static String timeStamp2Date(String timestamp, String pattern) {
        if (StringUtil.isEmpty(timestamp)) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (timestamp.trim().length() < 13) {
            value = value * 1000;
        }
        return formatDate(new Date(value), pattern);
    }

    /**
     * A server time shown to the minute, "yyyy-MM-dd HH:mm". Text that is not a time is shown as
     * it is; null gives "".
     */
    public static String showTimeyMDHm(String time) {
        if (time == null) {
            return "";
        }
        Date date = parseServerTime(time, null);
        return date == null ? time : formatDate(date, PATTERN_MINUTE);
    }

    /**
     * A planned time from the server as server time on the whole minute ("yyyy-MM-dd HH:mm:00"),
     * the form the planned times are saved in. Text that is not a time is returned unchanged.
     */
    public static String getStartPlanTime(String time) {
        Date date = parseServerTime(time, null);
        return date == null ? time : formatDate(date, PATTERN_MINUTE) + ":00";
    }

    /**
     * A time from the server as server time to the second, for dateDiff2. Text that is not a time
     * is returned unchanged.
     */
    public static String getRealPlanTime(String time) {
        Date date = parseServerTime(time, null);
        return date == null ? time : formatDate(date, PATTERN_SERVER);
    }
}
