package com.ixrotix.user.manager;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.mapbox.maps.StylePackLoadProgress;
import com.mapbox.maps.StylePackLoadProgressCallback;

/**
 * Serves two roles. The fields hold either scheduler, context and event, or manager, custom
 * callback and style URI.
 */
public final class UtmStreetProgressCallback implements SynchronizationGuard.CriticalSection, StylePackLoadProgressCallback {

    private final Object target;
    private final Object argument;
    private final Object extra;

    public UtmStreetProgressCallback(Object target, Object argument, Object extra) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.target;
        TransportContext transportContext = (TransportContext) this.argument;
        // The event is persisted before scheduling, so the scheduled work finds it. 1 is the
        // attempt number.
        defaultScheduler.eventStore.persist(transportContext, (EventInternal) this.extra);
        defaultScheduler.workScheduler.schedule(transportContext, 1);
        return null;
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
