/*
 * Stores each style pack progress event in the manager's satellite count fields, passes the event
 * on to the caller's callback with the number of style packs still pending, and then asks the
 * manager to report combined progress.
 */
package com.ixrotix.user.manager;

import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

/**
 * The satellite style's style pack load progress: target is the MapBoxOfflineManager, argument
 * the caller's progress callback and extra the style.
 */
public final class SatelliteProgressCallback implements StylePackLoadProgressCallback {

    /**
     * Held as Object and cast in run, so a value of the wrong type fails on the first progress
     * event, not in the constructor.
     */
    private final Object target;
    private final Object argument;
    private final Object extra;

    public SatelliteProgressCallback(Object target, Object argument, Object extra) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run(StylePackLoadProgress stylePackLoadProgress) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback = (MapBoxOfflineManager.StylePackLoadProgressCustomCallback) argument;
        String mapStyle = (String) extra;
        manager.satellite_required_count = stylePackLoadProgress.getRequiredResourceCount();
        manager.satellite_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        callback.run(mapStyle, stylePackLoadProgress, manager.stylePackCancelableHashMap.size());
        manager.sendProgress();
    }
}
