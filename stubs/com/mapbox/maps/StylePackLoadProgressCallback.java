// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// StylePackLoadProgressCallback.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public interface StylePackLoadProgressCallback {
    void run(@NonNull StylePackLoadProgress progress);
}
