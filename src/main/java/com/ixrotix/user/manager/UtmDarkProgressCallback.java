/*
 * Relays style pack load progress into the manager's utm_dark count fields and reports combined
 * progress, after first forwarding each event to the caller's callback with the number of pending
 * style packs.
 */
package com.ixrotix.user.manager;

import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

public final class UtmDarkProgressCallback implements StylePackLoadProgressCallback {

    private final MapBoxOfflineManager manager;
    private final MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback;
    private final String mapStyle;

    public UtmDarkProgressCallback(MapBoxOfflineManager manager,
            MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback, String mapStyle) {
        this.manager = manager;
        this.callback = callback;
        this.mapStyle = mapStyle;
    }

    @Override
    public final void run(StylePackLoadProgress stylePackLoadProgress) {
        // The callback runs before the fields are written, so while it runs the manager's utm_dark
        // counts still hold the previous event's values.
        callback.run(mapStyle, stylePackLoadProgress, manager.stylePackCancelableHashMap.size());
        manager.utm_dark_required_count = stylePackLoadProgress.getRequiredResourceCount();
        manager.utm_dark_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        manager.sendProgress();
    }
}
