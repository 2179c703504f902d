// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): OnMoveListener,
// told when the map is panned.
package com.mapbox.maps.plugin.gestures;

import androidx.annotation.NonNull;

import com.mapbox.android.gestures.MoveGestureDetector;

public interface OnMoveListener {

    void onMoveBegin(@NonNull MoveGestureDetector detector);

    boolean onMove(@NonNull MoveGestureDetector detector);

    void onMoveEnd(@NonNull MoveGestureDetector detector);
}
