package com.ixrotix.user.manager;

import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

/**
 * The fields hold the manager, the custom callback and the style URI.
 */
public final class UtmStreetProgressCallback implements StylePackLoadProgressCallback {

    private final Object target;
    private final Object argument;
    private final Object extra;

    public UtmStreetProgressCallback(Object target, Object argument, Object extra) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run(StylePackLoadProgress stylePackLoadProgress) {
        MapBoxOfflineManager manager = (MapBoxOfflineManager) target;
        MapBoxOfflineManager.StylePackLoadProgressCustomCallback callback = (MapBoxOfflineManager.StylePackLoadProgressCustomCallback) argument;
        String mapStyle = (String) extra;
        manager.utm_street_required_count = stylePackLoadProgress.getRequiredResourceCount();
        manager.utm_street_completed_count = stylePackLoadProgress.getCompletedResourceCount();
        callback.run(mapStyle, stylePackLoadProgress, manager.stylePackCancelableHashMap.size());
        manager.sendProgress();
    }
}
