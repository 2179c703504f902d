// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileRegionError,
// why a tile region load or lookup failed.
package com.mapbox.common;

import androidx.annotation.NonNull;

public final class TileRegionError {

    private final String message;

    public TileRegionError(@NonNull String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "[message: " + message + "]";
    }
}
