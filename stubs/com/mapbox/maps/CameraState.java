// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): CameraState,
// the camera the map shows now.
package com.mapbox.maps;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public final class CameraState {

    private final Point center;
    private final double zoom;
    private final double bearing;
    private final double pitch;

    public CameraState(@NonNull Point center, double zoom, double bearing, double pitch) {
        this.center = center;
        this.zoom = zoom;
        this.bearing = bearing;
        this.pitch = pitch;
    }

    @NonNull
    public Point getCenter() {
        return center;
    }

    public double getZoom() {
        return zoom;
    }

    public double getBearing() {
        return bearing;
    }

    public double getPitch() {
        return pitch;
    }
}
