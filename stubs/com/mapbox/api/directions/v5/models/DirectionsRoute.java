// Stand-in for the Mapbox Java SDK 6.x Directions API the app calls (not served by any registry; the
// 5.8.0 on the class path has another API): DirectionsRoute
// and its Builder: one route, its geometry a polyline with six-digit precision.
package com.mapbox.api.directions.v5.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DirectionsRoute {

    private final String geometry;

    private DirectionsRoute(Builder builder) {
        this.geometry = builder.geometry;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String geometry() {
        return geometry;
    }

    public static final class Builder {
        private String geometry;

        public Builder geometry(@Nullable String geometry) {
            this.geometry = geometry;
            return this;
        }

        @NonNull
        public DirectionsRoute build() {
            return new DirectionsRoute(this);
        }
    }
}
