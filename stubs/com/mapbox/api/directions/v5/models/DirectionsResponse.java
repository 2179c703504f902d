// Stand-in for the Mapbox Java SDK 6.x Directions API the app calls (not served by any registry; the
// 5.8.0 on the class path has another API):
// DirectionsResponse and its Builder: the routes found.
package com.mapbox.api.directions.v5.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class DirectionsResponse {

    private final List<DirectionsRoute> routes;

    private DirectionsResponse(Builder builder) {
        this.routes = builder.routes;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public List<DirectionsRoute> routes() {
        return routes;
    }

    public static final class Builder {
        private List<DirectionsRoute> routes = new ArrayList<>();

        public Builder routes(@NonNull List<DirectionsRoute> routes) {
            this.routes = new ArrayList<>(routes);
            return this;
        }

        @NonNull
        public DirectionsResponse build() {
            return new DirectionsResponse(this);
        }
    }
}
