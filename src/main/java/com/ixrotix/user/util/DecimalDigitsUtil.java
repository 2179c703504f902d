package com.ixrotix.user.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shortens coordinates to DIGITS decimal places (about 0.1 m) by cutting, not rounding, so a
 * point never moves to the other side of a grid line. Trailing zeros are dropped: 22.3193456789
 * gives "22.319345", -114.1694999 gives "-114.169499" and 22.30 gives "22.3".
 */
public class DecimalDigitsUtil {

    public static final int DIGITS = 6;

    public static String truncateDecimalDigits(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // BigDecimal.valueOf goes through Double.toString, so 22.3 stays 22.3 and does not turn
        // into its binary expansion 22.300000000000000710...
        return truncate(BigDecimal.valueOf(value));
    }

    /**
     * For coordinates kept as text. Null, empty or non-numeric text is returned unchanged.
     */
    public static String truncateDecimalDigits(String value) {
        if (StringUtil.isEmpty(value)) {
            return value;
        }
        try {
            return truncate(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String truncate(BigDecimal value) {
        BigDecimal truncated = value.setScale(DIGITS, RoundingMode.DOWN).stripTrailingZeros();
        if (truncated.scale() < 0) {
            truncated = truncated.setScale(0);
        }
        // -0.0000001 cuts to zero; show it as "0", not "-0".
        if (truncated.signum() == 0) {
            return "0";
        }
        return truncated.toPlainString();
    }
}
