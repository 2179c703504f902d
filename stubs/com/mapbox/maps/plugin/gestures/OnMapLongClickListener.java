// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// OnMapLongClickListener. Returning true consumes the long click, so later listeners don't get it.
package com.mapbox.maps.plugin.gestures;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public interface OnMapLongClickListener {
    boolean onMapLongClick(@NonNull Point point);
}
