// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): the
// callback a ReplayRouteSession gives the location engine to push the device's last real location into
// the session. The app names it and creates it.
package com.mapbox.navigation.core.replay.route;

import androidx.annotation.NonNull;

import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

public final class ReplayRouteSession$pushRealLocation$1 implements LocationEngineCallback<LocationEngineResult> {

    private final ReplayRouteSession session;

    public ReplayRouteSession$pushRealLocation$1(@NonNull ReplayRouteSession session) {
        this.session = session;
    }

    /**
     * A result without a location changes nothing.
     */
    @Override
    public void onSuccess(LocationEngineResult result) {
        if (result != null && result.getLastLocation() != null) {
            session.setRealLocation(result.getLastLocation());
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
    }
}
