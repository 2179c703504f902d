// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// OnIndicatorPositionChangedListener, told where the location indicator is.
package com.mapbox.maps.plugin.locationcomponent;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public interface OnIndicatorPositionChangedListener {
    void onIndicatorPositionChanged(@NonNull Point point);
}
