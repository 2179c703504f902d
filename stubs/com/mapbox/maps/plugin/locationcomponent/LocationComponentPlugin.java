// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// LocationComponentPlugin, the user's location indicator. It keeps its settings and listeners; with
// no location provider here, a position reaches the listeners when one is handed to
// updateIndicatorPosition.
package com.mapbox.maps.plugin.locationcomponent;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class LocationComponentPlugin {

    private boolean enabled;
    private boolean pulsingEnabled;
    private final List<OnIndicatorPositionChangedListener> positionListeners = new ArrayList<>();

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getPulsingEnabled() {
        return pulsingEnabled;
    }

    public void setPulsingEnabled(boolean pulsingEnabled) {
        this.pulsingEnabled = pulsingEnabled;
    }

    public void addOnIndicatorPositionChangedListener(@NonNull OnIndicatorPositionChangedListener listener) {
        positionListeners.add(listener);
    }

    /**
     * Stand-in for a new location from the location provider: while the component is enabled the
     * indicator moves to point and every listener is told. Ignored while disabled.
     */
    public void updateIndicatorPosition(@NonNull Point point) {
        if (!enabled) {
            return;
        }
        for (OnIndicatorPositionChangedListener listener : new ArrayList<>(positionListeners)) {
            listener.onIndicatorPositionChanged(point);
        }
    }
}
