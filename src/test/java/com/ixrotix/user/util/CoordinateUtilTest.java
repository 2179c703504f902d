/*
 * Checks the degrees-minutes-seconds text of changeToDFM and the way mgrsSpacing groups an MGRS
 * string.
 */
package com.ixrotix.user.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mil.nga.mgrs.MGRS;

@RunWith(RobolectricTestRunner.class)
public class CoordinateUtilTest {

    @Test
    public void degreesMinutesSecondsDropTheSignAndCarrySeconds() {
        // 22.3193 gives 22 degrees. 0.3193 × 60 = 19.158, so 19 minutes, and 0.158 × 60 = 9.48
        // seconds to two decimals.
        assertEquals("22°19'9.48\"", CoordinateUtil.changeToDFM(22.3193));
        assertEquals("114°10'9.84\"", CoordinateUtil.changeToDFM(114.1694));
        // The sign is dropped, so a negative value prints the same as its absolute value.
        assertEquals("22°19'9.48\"", CoordinateUtil.changeToDFM(-22.3193));
        // 1°0'59.999" rounds to a whole minute, not to "60.00" seconds.
        assertEquals("1°1'0.00\"", CoordinateUtil.changeToDFM(1 + 59.999 / 3600));
        assertEquals("0°0'0.00\"", CoordinateUtil.changeToDFM(0));
    }

    @Test
    public void mgrsIsSplitIntoZoneSquareEastingNorthing() {
        // Point.point takes longitude first. Removing the spaces must give back the library's own
        // string, in exactly four groups.
        String mgrs = MGRS.from(mil.nga.grid.features.Point.point(114.1694, 22.3193)).toString();
        String spaced = CoordinateUtil.mgrsSpacing(mgrs);
        assertEquals(mgrs, spaced.replace(" ", ""));
        assertEquals(4, spaced.split(" ").length);
        // Zone and band come first (two or one zone digits), then the two-letter square. The
        // remaining digits split in half, 5+5 or 3+3. A string with no digits keeps just the
        // square separated; an odd digit count or non-MGRS text comes back unchanged.
        assertEquals("50Q KK 08172 45781", CoordinateUtil.mgrsSpacing("50QKK0817245781"));
        assertEquals("4Q FJ 123 678", CoordinateUtil.mgrsSpacing("4QFJ123678"));
        assertEquals("50Q KK", CoordinateUtil.mgrsSpacing("50QKK"));
        assertEquals("50QKK123", CoordinateUtil.mgrsSpacing("50QKK123"));
        assertEquals("no mgrs", CoordinateUtil.mgrsSpacing("no mgrs"));
    }
}
