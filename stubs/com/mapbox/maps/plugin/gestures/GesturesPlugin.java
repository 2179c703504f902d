// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): GesturesPlugin.
// It keeps its settings and listeners; since no map is drawn that could be touched, it reports map
// clicks and long clicks to its listeners when asked (performMapClick, performMapLongClick).
package com.mapbox.maps.plugin.gestures;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class GesturesPlugin {

    private boolean pitchEnabled = true;
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();

    public boolean getPitchEnabled() {
        return pitchEnabled;
    }

    public void setPitchEnabled(boolean pitchEnabled) {
        this.pitchEnabled = pitchEnabled;
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnMapLongClickListener(@NonNull OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }

    public void addOnMoveListener(@NonNull OnMoveListener listener) {
        moveListeners.add(listener);
    }

    /**
     * Stand-in for a tap on the map at point: the listeners are called in the order they were added
     * until one consumes it. Returns whether one did.
     */
    public boolean performMapClick(@NonNull Point point) {
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stand-in for a long press on the map at point, as performMapClick.
     */
    public boolean performMapLongClick(@NonNull Point point) {
        for (OnMapLongClickListener listener : new ArrayList<>(mapLongClickListeners)) {
            if (listener.onMapLongClick(point)) {
                return true;
            }
        }
        return false;
    }
}
