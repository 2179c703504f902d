// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileRegionLoadProgress,
// the resource counts of a tile region load.
package com.mapbox.common;

public final class TileRegionLoadProgress {

    private final long completedResourceCount;
    private final long requiredResourceCount;

    public TileRegionLoadProgress(long completedResourceCount, long requiredResourceCount) {
        this.completedResourceCount = completedResourceCount;
        this.requiredResourceCount = requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }
}
