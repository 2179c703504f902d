/*
 * Checks that truncateDecimalDigits cuts to six decimals toward zero without rounding and drops
 * trailing zeros.
 */
package com.ixrotix.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalDigitsUtilTest {

    @Test
    public void cutsDoublesToSixDecimalsWithoutRounding() {
        assertEquals("22.319345", DecimalDigitsUtil.truncateDecimalDigits(22.3193456789));
        // -114.1694999 becomes -114.169499, not -114.1695, so digits are cut, never rounded.
        assertEquals("-114.169499", DecimalDigitsUtil.truncateDecimalDigits(-114.1694999));
        assertEquals("22.3", DecimalDigitsUtil.truncateDecimalDigits(22.3));
        // 114.0 loses both the zero and the decimal point.
        assertEquals("114", DecimalDigitsUtil.truncateDecimalDigits(114.0));
        // Cut to six decimals the value is zero, and it prints as "0" with no minus sign.
        assertEquals("0", DecimalDigitsUtil.truncateDecimalDigits(-0.0000001));
    }

    @Test
    public void cutsCoordinateTextAndLeavesOtherTextAlone() {
        assertEquals("22.319345", DecimalDigitsUtil.truncateDecimalDigits("22.3193456789"));
        // The text overload trims spaces before cutting. Text that is not a number, such as "-" or
        // "", is returned as given, and null gives null.
        assertEquals("114.1", DecimalDigitsUtil.truncateDecimalDigits(" 114.100000 "));
        assertEquals("-", DecimalDigitsUtil.truncateDecimalDigits("-"));
        assertEquals("", DecimalDigitsUtil.truncateDecimalDigits(""));
        assertNull(DecimalDigitsUtil.truncateDecimalDigits((String) null));
    }
}
