/*
 * Feeds GPX text as UTF-8 bytes to parseGpx and checks the name and track points it returns. It
 * also checks the null result when there are no track points, and that a coordinate out of range
 * makes the parse throw XmlPullParserException.
 */
package com.ixrotix.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class GPXParserUtilTest {

    private static GPXParserUtil.GpxBean parse(String xml) throws Exception {
        // A new GPXParserUtil is made for each parse, so no state carries between inputs.
        return new GPXParserUtil().parseGpx(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsNameAndTrackPoints() throws Exception {
        // This input declares the GPX namespace and the other test's inputs do not, so parsing
        // must work both with and without it. Points keep document order.
        GPXParserUtil.GpxBean bean = parse("<?xml version=\"1.0\"?><gpx xmlns=\"http://www.topografix.com/GPX/1/1\">"
                + "<metadata><name>Dragon's Back</name></metadata>"
                + "<trk><trkseg><trkpt lat=\"22.2406\" lon=\"114.2443\"/><trkpt lat=\"22.2451\" lon=\"114.2390\"/></trkseg></trk></gpx>");
        assertEquals("Dragon's Back", bean.name);
        assertEquals(2, bean.gpxPointList.size());
        // lat and lon are parsed to doubles and compared within 1e-9.
        assertEquals(22.2451, bean.gpxPointList.get(1).latitude, 1e-9);
        assertEquals(114.2390, bean.gpxPointList.get(1).longitude, 1e-9);
    }

    @Test
    public void noTrackPointsGivesNullAndOutOfRangePointsAreRefused() throws Exception {
        // A document with a name but no trkpt gives null, not a bean with an empty list.
        assertNull(parse("<gpx><metadata><name>empty</name></metadata></gpx>"));
        // Latitude beyond ±90 and longitude beyond ±180 are each refused; 91 and -181 are the
        // first whole numbers past the limits.
        assertThrows(XmlPullParserException.class,
                () -> parse("<gpx><trk><trkseg><trkpt lat=\"91\" lon=\"114\"/></trkseg></trk></gpx>"));
        assertThrows(XmlPullParserException.class,
                () -> parse("<gpx><trk><trkseg><trkpt lat=\"22\" lon=\"-181\"/></trkseg></trk></gpx>"));
    }
}
