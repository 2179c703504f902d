/*
 * Reads a GPX document in one pull-parser pass and collects each trkpt's lat and lon. The name is
 * taken only from a name element inside metadata, and other events are just logged. GpxBean is the
 * Serializable result, holding the name and a list of GpxPoint, each a range-checked coordinate.
 */
package com.ixrotix.user.util;

import com.google.android.gms.common.util.CollectionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GPXParserUtil {

    public static class GpxPoint implements Serializable {
        public final double latitude;
        public final double longitude;

        public GpxPoint(double latitude, double longitude) throws XmlPullParserException {
            // The negated comparisons also reject NaN: for lon NaN, !(NaN >= -180) is true, so it
            // throws just as lon 200 does.
            if (!(longitude >= -180.0) || !(longitude <= 180.0)) {
                throw new XmlPullParserException("error");
            } else if (!(latitude >= -90.0) || !(latitude <= 90.0)) {
                throw new XmlPullParserException("error");
            } else {
                this.latitude = latitude;
                this.longitude = longitude;
            }
        }
    }

    public static class GpxBean implements Serializable {
        public final String name;
        public final List<GpxPoint> gpxPointList;
        public GpxBean(String name, List<GpxPoint> gpxPointList) {
            this.name = name;
            this.gpxPointList = gpxPointList;
        }
    }

    public GpxBean parseGpx(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        // create a new instance of the pull parser
        XmlPullParser xpp = factory.newPullParser();

        // set input
        xpp.setInput(is, null);

        ArrayList<GpxPoint> gpxPoints = new ArrayList<>();

        String gpxName = "";

        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {

            String tagName = xpp.getName();

            if(eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("Start document");
            } else if(eventType == XmlPullParser.START_TAG)  {
                if("trkpt".equals(tagName)) {
                    // A missing lat or lon makes parseDouble(null) throw NullPointerException, and
                    // a non-numeric value throws NumberFormatException. An out-of-range value
                    // throws from GpxPoint. Any of these aborts the whole parse.
                    double lat = Double.parseDouble(xpp.getAttributeValue(null,"lat"));
                    double lon = Double.parseDouble(xpp.getAttributeValue(null,"lon"));
                    GpxPoint point = new GpxPoint(lat, lon);
                    gpxPoints.add(point);
                } else if ("metadata".equals(tagName)) {
                    // Stops at the first end tag this loop itself reads. nextTag moves onto the
                    // name's end tag without updating eventType, so scanning continues past it. An
                    // empty metadata element stops at once.
                    while (eventType != XmlPullParser.END_TAG) {
                        eventType = xpp.next();
                        if (eventType == XmlPullParser.START_TAG && "name".equals(xpp.getName())) {
                            if (xpp.next() == XmlPullParser.TEXT) {
                                gpxName = xpp.getText();
                                xpp.nextTag();
                            } else {
                                gpxName = "";
                            }
                        }
                    }
                }
            } else if(eventType == XmlPullParser.END_TAG) {
                System.out.println("End tag "+xpp.getName());
            } else if(eventType == XmlPullParser.TEXT) {
                System.out.println("Text ");
            }
            eventType = xpp.next();
        }

        // With no track points the result is null, not a bean with an empty list.
        if (!CollectionUtils.isEmpty(gpxPoints)) {
            return new GpxBean(gpxName, gpxPoints);
        } else {
            return null;
        }
    }
}
