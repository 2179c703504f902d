/*
 * Handles the end of one style pack download for the street count fields: removes the pending
 * entry, tells the caller how many packs remain, keeps the final counts on success and reports
 * combined progress.
 */
package com.ixrotix.user.manager;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.StylePackCallback;

public final class StreetStylePackCallback implements StylePackCallback {

    private final MapBoxOfflineManager manager;
    private final String mapStyle;
    private final MapBoxOfflineManager.StylePackCustomCallback callback;

    public StreetStylePackCallback(MapBoxOfflineManager manager, String mapStyle,
            MapBoxOfflineManager.StylePackCustomCallback callback) {
        this.manager = manager;
        this.mapStyle = mapStyle;
        this.callback = callback;
    }

    @Override
    public final void run(Expected expected) {
        manager.stylePackCancelableHashMap.remove(mapStyle);
        callback.run(mapStyle, expected, manager.stylePackCancelableHashMap.size());
        // On an error result the street fields keep whatever the last progress event stored.
        if (expected.isValue()) {
            manager.street_required_count = ((StylePack) expected.getValue()).getRequiredResourceCount();
            manager.street_completed_count = ((StylePack) expected.getValue()).getCompletedResourceCount();
        }
        manager.sendProgress();
    }
}
