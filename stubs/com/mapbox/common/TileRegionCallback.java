// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileRegionCallback,
// the result of a tile region load or lookup.
package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

public interface TileRegionCallback {
    void run(@NonNull Expected<TileRegionError, TileRegion> region);
}
