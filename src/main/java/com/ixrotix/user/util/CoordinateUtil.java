package com.ixrotix.user.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoordinateUtil {

    /**
     * Grid zone (1-60 and a band letter), 100 km square (two letters), then easting and northing
     * digits of equal length.
     */
    private static final Pattern MGRS_PATTERN = Pattern.compile("^(\\d{1,2}[A-Za-z])([A-Za-z]{2})(\\d*)$");

    /**
     * Degrees, minutes and seconds of one coordinate, sign dropped (the hemisphere letter from
     * LocationUtils.convertToSN / convertToEW goes before it). Seconds have two decimals and carry
     * over when they round up: 22.3193 gives 22°19'9.48" and 114.1694 gives 114°10'9.84".
     */
    public static String changeToDFM(double coordinate) {
        long hundredths = Math.round(Math.abs(coordinate) * 3600 * 100);
        long degrees = hundredths / (3600 * 100);
        long minutes = hundredths % (3600 * 100) / (60 * 100);
        long seconds = hundredths % (60 * 100);
        return String.format(Locale.US, "%d°%d'%d.%02d\"", degrees, minutes, seconds / 100, seconds % 100);
    }

    /**
     * Splits an MGRS string into its parts for reading: "50QKK0817245781" gives
     * "50Q KK 08172 45781". An odd number of digits or any other text is returned unchanged.
     */
    public static String mgrsSpacing(String mgrs) {
        if (mgrs == null) {
            return null;
        }
        String value = mgrs.replace(" ", "");
        Matcher matcher = MGRS_PATTERN.matcher(value);
        if (!matcher.matches() || matcher.group(3).length() % 2 != 0) {
            return mgrs;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(matcher.group(1).toUpperCase(Locale.US)).append(' ').append(matcher.group(2).toUpperCase(Locale.US));
        String digits = matcher.group(3);
        if (digits.length() > 0) {
            int half = digits.length() / 2;
            builder.append(' ').append(digits, 0, half).append(' ').append(digits.substring(half));
        }
        return builder.toString();
    }
}
