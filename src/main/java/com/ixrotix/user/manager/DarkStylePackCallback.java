/*
 * Handles the end of one style pack download: it drops the style from the manager's pending map,
 * tells the caller how many downloads remain, stores the pack's final dark counts on success and
 * reports combined progress.
 */
package com.ixrotix.user.manager;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.StylePack;
import com.mapbox.maps.StylePackCallback;

/**
 * The style pack download callback of the dark map style.
 */
public final class DarkStylePackCallback implements StylePackCallback {

    /**
     * target is cast to the manager, argument to the style URI and extra to the caller's
     * StylePackCustomCallback, all in run, so a wrong type fails there rather than in the
     * constructor.
     */
    private final Object target;
    private final Object argument;
    private final Object extra;

    public DarkStylePackCallback(Object target, Object argument, Object extra) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run(Expected expected) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        String mapStyle = (String) argument;
        MapBoxOfflineManager.StylePackCustomCallback callback = (MapBoxOfflineManager.StylePackCustomCallback) extra;
        // Removing first keeps this pack out of the count: with all six pending, the first to
        // finish passes 5 and the last passes 0.
        manager.stylePackCancelableHashMap.remove(mapStyle);
        callback.run(mapStyle, expected, manager.stylePackCancelableHashMap.size());
        if (expected.isValue()) {
            manager.dark_required_count = ((StylePack) expected.getValue()).getRequiredResourceCount();
            manager.dark_completed_count = ((StylePack) expected.getValue()).getCompletedResourceCount();
        }
        manager.sendProgress();
    }
}
