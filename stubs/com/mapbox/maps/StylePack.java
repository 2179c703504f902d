// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): StylePack, a
// style kept for offline use.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public final class StylePack {

    private final String styleURI;
    private final long requiredResourceCount;
    private final long completedResourceCount;

    public StylePack(@NonNull String styleURI, long requiredResourceCount, long completedResourceCount) {
        this.styleURI = styleURI;
        this.requiredResourceCount = requiredResourceCount;
        this.completedResourceCount = completedResourceCount;
    }

    @NonNull
    public String getStyleURI() {
        return styleURI;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }
}
