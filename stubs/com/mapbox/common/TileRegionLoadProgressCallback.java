// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry):
// TileRegionLoadProgressCallback.
package com.mapbox.common;

import androidx.annotation.NonNull;

public interface TileRegionLoadProgressCallback {
    void run(@NonNull TileRegionLoadProgress progress);
}
