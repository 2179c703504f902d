// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): MapboxMap. It
// keeps the camera (readable through getCameraState) and the style; loading a style keeps its URI and
// calls back on the main thread. Nothing is drawn.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private static final double TILE_SIZE = 512;
    private static final double MAX_ZOOM = 22;
    private static final double MAX_LATITUDE = 85.051128779806604;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Point center = Point.fromLngLat(0, 0);
    private double zoom;
    private double bearing;
    private double pitch;

    private Style style;
    /**
     * Counts style loads, so a load replaced by a newer one before it finished never calls back.
     */
    private int styleLoads;
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();

    MapboxMap(@NonNull MapView mapView) {
        this.mapView = mapView;
    }

    @NonNull
    public CameraState getCameraState() {
        return new CameraState(center, zoom, bearing, pitch);
    }

    /**
     * Applies the fields that are set and keeps the others.
     */
    public void setCamera(@NonNull CameraOptions cameraOptions) {
        if (cameraOptions.getCenter() != null) {
            center = cameraOptions.getCenter();
        }
        if (cameraOptions.getZoom() != null) {
            zoom = Math.max(0, Math.min(MAX_ZOOM, cameraOptions.getZoom()));
        }
        if (cameraOptions.getBearing() != null) {
            bearing = cameraOptions.getBearing();
        }
        if (cameraOptions.getPitch() != null) {
            pitch = cameraOptions.getPitch();
        }
    }

    /**
     * The camera that shows all coordinates inside the padding (in pixels) of the map view, in Web
     * Mercator with 512-pixel tiles. Before the view has a size the screen size is used. The bearing
     * and pitch are passed through as given; the fit itself is computed north up and flat.
     */
    @NonNull
    public CameraOptions cameraForCoordinates(@NonNull List<Point> coordinates, @NonNull EdgeInsets padding,
                                              @Nullable Double bearing, @Nullable Double pitch) {
        CameraOptions.Builder builder = new CameraOptions.Builder().bearing(bearing).pitch(pitch);
        if (coordinates.isEmpty()) {
            return builder.build();
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Point point : coordinates) {
            double x = mercatorX(point.longitude());
            double y = mercatorY(point.latitude());
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        double availableWidth = Math.max(1, width - padding.getLeft() - padding.getRight());
        double availableHeight = Math.max(1, height - padding.getTop() - padding.getBottom());
        double fitZoom = Math.min(
                log2(availableWidth / (TILE_SIZE * (maxX - minX))),
                log2(availableHeight / (TILE_SIZE * (maxY - minY))));
        fitZoom = Math.max(0, Math.min(MAX_ZOOM, fitZoom));

        // The box centre goes to the centre of the padded area, which lies off the view centre when
        // the padding is uneven.
        double worldSize = TILE_SIZE * Math.pow(2, fitZoom);
        double centerX = (minX + maxX) / 2 - (padding.getLeft() - padding.getRight()) / 2 / worldSize;
        double centerY = (minY + maxY) / 2 - (padding.getTop() - padding.getBottom()) / 2 / worldSize;
        return builder
                .center(Point.fromLngLat(longitude(centerX), latitude(centerY)))
                .zoom(fitZoom)
                .build();
    }

    /**
     * Loads a style: its callback runs on the main thread, unless another style is loaded first.
     */
    public void loadStyleUri(@NonNull String styleUri, @Nullable Style.OnStyleLoaded onStyleLoaded) {
        style = null;
        final int load = ++styleLoads;
        mainHandler.post(() -> {
            if (load != styleLoads) {
                return;
            }
            style = new Style(styleUri);
            if (onStyleLoaded != null) {
                onStyleLoaded.onStyleLoaded(style);
            }
            List<Style.OnStyleLoaded> waiters = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded waiter : waiters) {
                waiter.onStyleLoaded(style);
            }
        });
    }

    /**
     * Calls back at once when a style is loaded, otherwise when the style being loaded is ready.
     */
    public void getStyle(@NonNull Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            styleWaiters.add(onStyleLoaded);
        }
    }

    /**
     * The loaded style, or null while none is loaded.
     */
    @Nullable
    public Style getStyle() {
        return style;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / Math.PI) / 2;
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
