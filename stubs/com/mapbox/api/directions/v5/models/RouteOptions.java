// Stand-in for the Mapbox Java SDK 6.x Directions API the app calls (not served by any registry; the
// 5.8.0 on the class path has another API): RouteOptions and
// its Builder: the coordinates and profile of a route request.
package com.mapbox.api.directions.v5.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class RouteOptions {

    private final List<Point> coordinatesList;
    private final String profile;

    private RouteOptions(Builder builder) {
        this.coordinatesList = builder.coordinatesList;
        this.profile = builder.profile;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public List<Point> coordinatesList() {
        return coordinatesList;
    }

    @Nullable
    public String profile() {
        return profile;
    }

    public static final class Builder {
        private List<Point> coordinatesList = new ArrayList<>();
        private String profile;

        public Builder coordinatesList(@NonNull List<Point> coordinatesList) {
            this.coordinatesList = new ArrayList<>(coordinatesList);
            return this;
        }

        public Builder profile(@NonNull String profile) {
            this.profile = profile;
            return this;
        }

        @NonNull
        public RouteOptions build() {
            return new RouteOptions(this);
        }
    }
}
