/*
 * Checks that SPUtil's typed get returns the caller's default for keys not yet written, and that
 * values written through one instance are read back by another made on the same Context.
 */
package com.ixrotix.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void valuesSurviveANewInstanceAndMissingKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil spUtil = new SPUtil(context);
        // The type of the default chooses the overload. The (String) cast makes null pick the
        // String one.
        assertFalse(spUtil.get("IS_TRIPPING", false));
        assertEquals("--", spUtil.get("WEATHER_STATION_NAME", "--"));
        assertEquals(2, spUtil.get("MAP_STYLE_INDEX", 2));
        assertNull(spUtil.get("PAUSE_TIMESTAMP", (String) null));

        spUtil.set("IS_TRIPPING", true);
        spUtil.set("START_TIME", "2024-01-05 10:00:00");
        spUtil.set("CONTINUOUS_EXCEED_RESCUE_POINT_COUNT", 3);

        SPUtil reopened = new SPUtil(context);
        assertTrue(reopened.get("IS_TRIPPING", false));
        assertEquals("2024-01-05 10:00:00", reopened.get("START_TIME", ""));
        assertEquals(3, reopened.get("CONTINUOUS_EXCEED_RESCUE_POINT_COUNT", 0));

        // Writing null through one instance removes the value for both. The first instance then
        // gets the default "" back.
        reopened.set("START_TIME", null);
        assertEquals("", spUtil.get("START_TIME", ""));
    }
}
