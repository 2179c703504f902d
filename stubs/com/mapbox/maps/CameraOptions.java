// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): CameraOptions
// and its Builder: a camera change, where a null field leaves that part of the camera as it is.
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

public final class CameraOptions {

    private final Point center;
    private final Double zoom;
    private final Double bearing;
    private final Double pitch;

    private CameraOptions(Builder builder) {
        this.center = builder.center;
        this.zoom = builder.zoom;
        this.bearing = builder.bearing;
        this.pitch = builder.pitch;
    }

    @Nullable
    public Point getCenter() {
        return center;
    }

    @Nullable
    public Double getZoom() {
        return zoom;
    }

    @Nullable
    public Double getBearing() {
        return bearing;
    }

    @Nullable
    public Double getPitch() {
        return pitch;
    }

    @NonNull
    public Builder toBuilder() {
        return new Builder().center(center).zoom(zoom).bearing(bearing).pitch(pitch);
    }

    public static final class Builder {
        private Point center;
        private Double zoom;
        private Double bearing;
        private Double pitch;

        public Builder center(@Nullable Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(@Nullable Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(@Nullable Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder pitch(@Nullable Double pitch) {
            this.pitch = pitch;
            return this;
        }

        @NonNull
        public CameraOptions build() {
            return new CameraOptions(this);
        }
    }
}
