// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileRegion,
// a region kept in the tile store.
package com.mapbox.common;

import androidx.annotation.NonNull;

public final class TileRegion {

    private final String id;
    private final long requiredResourceCount;
    private final long completedResourceCount;

    public TileRegion(@NonNull String id, long requiredResourceCount, long completedResourceCount) {
        this.id = id;
        this.requiredResourceCount = requiredResourceCount;
        this.completedResourceCount = completedResourceCount;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }
}
