// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// StylePackLoadProgress, the resource counts of a style pack load.
package com.mapbox.maps;

public final class StylePackLoadProgress {

    private final long completedResourceCount;
    private final long requiredResourceCount;

    public StylePackLoadProgress(long completedResourceCount, long requiredResourceCount) {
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
