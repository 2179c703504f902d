package com.ixrotix.user.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.ixrotix.user.bean.enums.CoordinateStatus;
import com.ixrotix.user.manager.UserManager;
import com.mapbox.geojson.Point;

import java.util.Date;

import mil.nga.mgrs.MGRS;

public class LocationUtils {

    /**
     * "N" for latitudes from 0 up, "S" below 0.
     */
    public static String convertToSN(double latitude) {
        return latitude >= 0 ? "N" : "S";
    }

    /**
     * "E" for longitudes from 0 up, "W" below 0.
     */
    public static String convertToEW(double longitude) {
        return longitude >= 0 ? "E" : "W";
    }

    /**
     * Metres between two points on the WGS84 ellipsoid.
     */
    public static float distanceTo(Point start, Point end) {
        float[] results = new float[1];
        Location.distanceBetween(start.latitude(), start.longitude(), end.latitude(), end.longitude(), results);
        return results[0];
    }

    /**
     * The current position in the format the coordinate readout shows (WGS84, MGRS or DMS), for
     * copying. Null while no location is known.
     */
    public static String getLocationString() {
        Location location = UserManager.getInstance().getCurrentLocation();
        if (location == null) {
            return null;
        }
        CoordinateStatus coordinateStatus = UserManager.getInstance().getCoordinateStatus();
        if (CoordinateStatus.MGRS == coordinateStatus) {
            return getMgrs(location);
        } else if (CoordinateStatus.DMS == coordinateStatus) {
            return getDms(location);
        }
        return getWgs84(location);
    }

    /**
     * Body of the SOS text message: the position in all three formats and when it was fixed,
     * so the rescue centre can read it whatever grid they use. Uses the app's current location,
     * else the system's last known one; without either it says the location is unknown.
     */
    public static String getAlarmSMSContent(Context context) {
        Location location = UserManager.getInstance().getCurrentLocation();
        if (location == null) {
            location = getLastKnownLocation(context);
        }
        StringBuilder content = new StringBuilder("SOS! I need help.");
        if (location == null) {
            content.append(" Location unknown.");
            return content.toString();
        }
        content.append(" Location (WGS84): ").append(getWgs84(location));
        content.append("; DMS: ").append(getDms(location));
        content.append("; MGRS: ").append(getMgrs(location));
        if (location.hasAccuracy()) {
            content.append("; accuracy ").append(Math.round(location.getAccuracy())).append(" m");
        }
        content.append("; at ").append(TimeUtil.formatDate(new Date(location.getTime()), TimeUtil.PATTERN_SERVER));
        return content.toString();
    }

    private static String getWgs84(Location location) {
        return DecimalDigitsUtil.truncateDecimalDigits(location.getLatitude()) + ", "
                + DecimalDigitsUtil.truncateDecimalDigits(location.getLongitude());
    }

    private static String getDms(Location location) {
        return convertToSN(location.getLatitude()) + CoordinateUtil.changeToDFM(location.getLatitude()) + ", "
                + convertToEW(location.getLongitude()) + CoordinateUtil.changeToDFM(location.getLongitude());
    }

    private static String getMgrs(Location location) {
        MGRS mgrs = MGRS.from(mil.nga.grid.features.Point.point(location.getLongitude(), location.getLatitude()));
        return CoordinateUtil.mgrsSpacing(mgrs.toString());
    }

    /**
     * The newest fix any provider holds, or null without location permission.
     */
    private static Location getLastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
