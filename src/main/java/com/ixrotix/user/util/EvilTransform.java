/*
 * Shifts a GPS point by an offset that depends on its latitude and longitude, and returns the
 * shifted point. Both offsets start as polynomials and sine sums of the point's distance from lon
 * 105, lat 35. They are then scaled by latitude-dependent radii into degrees and added to the
 * input.
 */
package com.ixrotix.user.util;

import com.mapbox.geojson.Point;

/**
 * 坐标偏移转换，中国境外返回 null
 */
public class EvilTransform {
    private static Double pi = 3.14159265358979324;

    public static Point redressGps(Point point) {

        Double dLon = point.longitude();
        Double dlat = point.latitude();

        Double radlat = dlat;
        Double radlon = dLon;

        // 在中国地界以外不能转换
        if (radlon <= 73.66 || radlon >= 135.05 || radlat <= 3.86 || radlat >= 53.55) {
            // The bounds are exclusive, so lon 73.66 exactly also gives null; lon 70, lat 30 fails
            // the first test.
            return null;
        }


        // 计算偏移量
        Double x = point.longitude() - 105.0;
        Double y = point.latitude() - 35.0;
        // Example: lon 116.4, lat 39.9 gives x = 11.4 and y = 4.9, which feed both sums.
        Double latd = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        latd += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        latd += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        latd += (160.0 * Math.sin(y / 12.0 * pi) + 320.0 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        Double lngd = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lngd += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        lngd += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        lngd += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        Double radlat2 = point.latitude() / 180 * pi;
        Double magic = Math.sin(radlat2);
        magic = 1 - 0.006693421622965943 * magic * magic;
        Double sqrtMagic = Math.sqrt(magic);
        // The cos(lat) term in the divisor makes the same offset worth more degrees of longitude
        // nearer the poles.
        lngd = (lngd * 180.0) / ((6378245.0 / sqrtMagic) * Math.cos(radlat2) * pi);
        latd = (latd * 180.0) / ((6335552.717000426 / (magic * sqrtMagic)) * pi);

        return Point.fromLngLat(dLon + lngd, dlat + latd);
    }
}
