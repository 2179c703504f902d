// Stand-in for the Mapbox Java SDK 6.x Directions API the app calls (not served by any registry; the
// 5.8.0 on the class path has another API): MapboxDirections and its Builder. There is no network: the
// one route returned runs straight along the requested coordinates, in their order. With fewer than two
// coordinates the response holds no route.
package com.mapbox.api.directions.v5;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public final class MapboxDirections {

    private final RouteOptions routeOptions;
    private final String accessToken;

    private MapboxDirections(Builder builder) {
        this.routeOptions = builder.routeOptions;
        this.accessToken = builder.accessToken;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The response arrives on the main thread. The callback gets no Call (null): retrofit2.Call can't
     * be implemented without okio, which is not on the class path.
     */
    public void enqueueCall(@NonNull Callback<DirectionsResponse> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(null, Response.success(route(routeOptions))));
    }

    private static DirectionsResponse route(RouteOptions routeOptions) {
        List<Point> coordinates = routeOptions.coordinatesList();
        List<DirectionsRoute> routes = new ArrayList<>();
        if (coordinates.size() >= 2) {
            String geometry = LineString.fromLngLats(new ArrayList<>(coordinates)).toPolyline(6);
            routes.add(DirectionsRoute.builder().geometry(geometry).build());
        }
        return DirectionsResponse.builder().routes(routes).build();
    }

    public static final class Builder {
        private RouteOptions routeOptions = RouteOptions.builder().build();
        private String accessToken;

        public Builder routeOptions(@NonNull RouteOptions routeOptions) {
            this.routeOptions = routeOptions;
            return this;
        }

        public Builder accessToken(@NonNull String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        @NonNull
        public MapboxDirections build() {
            return new MapboxDirections(this);
        }
    }
}
