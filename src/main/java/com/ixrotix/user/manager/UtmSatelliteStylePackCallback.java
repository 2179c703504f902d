/*
 * Handles the end of one style pack download for the utm_satellite count fields: removes the style
 * from the manager's pending map, tells the caller how many packs remain, stores the final counts
 * on success and reports combined progress.
 */
package com.ixrotix.user.manager;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.StylePackCallback;

/**
 * The style pack download callback of the UTM satellite map style; key is the style URI.
 */
public final class UtmSatelliteStylePackCallback implements StylePackCallback {

    /**
     * target must be the manager and extra the caller's StylePackCustomCallback; both are cast
     * only in run, so a wrong type fails when the download ends rather than when this object is
     * built.
     */
    private final Object target;
    private final String key;
    private final Object extra;

    public UtmSatelliteStylePackCallback(Object target, String key, Object extra) {
        this.target = target;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public final void run(Expected expected) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        String mapStyle = key;
        MapBoxOfflineManager.StylePackCustomCallback callback = (MapBoxOfflineManager.StylePackCustomCallback) extra;
        manager.stylePackCancelableHashMap.remove(mapStyle);
        callback.run(mapStyle, expected, manager.stylePackCancelableHashMap.size());
        if (expected.isValue()) {
            manager.utm_satellite_required_count = ((StylePack) expected.getValue()).getRequiredResourceCount();
            manager.utm_satellite_completed_count = ((StylePack) expected.getValue()).getCompletedResourceCount();
        }
        manager.sendProgress();
    }

}
