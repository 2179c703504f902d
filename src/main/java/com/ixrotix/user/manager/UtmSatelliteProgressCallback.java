/*
 * Stores each style pack progress event in the manager's utm_satellite count fields, hands the
 * event to the caller's callback with the number of style packs still pending, then asks the
 * manager to report combined progress.
 */
package com.ixrotix.user.manager;

import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

public final class UtmSatelliteProgressCallback implements StylePackLoadProgressCallback {

    /**
     * Stored as Object, but the constructor only accepts the typed manager and callback, so the
     * casts in run always match.
     */
    private final Object manager;
    private final Object callback;
    private final String mapStyle;

    public UtmSatelliteProgressCallback(MapBoxOfflineManager manager,
            MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback, String mapStyle) {
        this.manager = manager;
        this.callback = callback;
        this.mapStyle = mapStyle;
    }

    @Override
    public final void run(StylePackLoadProgress stylePackLoadProgress) {
        MapBoxOfflineManager offlineManager = (MapBoxOfflineManager) manager;
        MapBoxOfflineManager.StylePackLoadProgressCustomCallback progressCallback = (MapBoxOfflineManager.StylePackLoadProgressCustomCallback) callback;
        offlineManager.utm_satellite_required_count = stylePackLoadProgress.getRequiredResourceCount();
        offlineManager.utm_satellite_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        progressCallback.run(mapStyle, stylePackLoadProgress, offlineManager.stylePackCancelableHashMap.size());
        offlineManager.sendProgress();
    }
}
