/*
 * Relays style pack load progress into the manager's street count fields, forwards each event to
 * the caller's callback with the number of pending style packs, then reports combined progress.
 */
package com.ixrotix.user.manager;

import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

public final class StreetProgressCallback implements StylePackLoadProgressCallback {

    private final MapBoxOfflineManager manager;
    private final MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback;
    private final String mapStyle;

    public StreetProgressCallback(MapBoxOfflineManager manager,
            MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback, String mapStyle) {
        this.manager = manager;
        this.callback = callback;
        this.mapStyle = mapStyle;
    }

    @Override
    public final void run(StylePackLoadProgress stylePackLoadProgress) {
        // The counts are stored before the callback runs, so it already sees this event's values
        // in the manager.
        manager.street_required_count = stylePackLoadProgress.getRequiredResourceCount();
        manager.street_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        callback.run(mapStyle, stylePackLoadProgress, manager.stylePackCancelableHashMap.size());
        manager.sendProgress();
    }
}
