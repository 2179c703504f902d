// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileStore, the
// offline tile store. Nothing is downloaded: regions are kept in memory and every load completes at
// once (or fails without a network), with its progress and result on a worker thread (as the SDK calls back) once the main thread
// has finished the task that asked.
package com.mapbox.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TileStore {

    private static TileStore defaultStore;

    /** The SDK's worker thread: every callback runs on it, never on the main thread. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TileStore-worker");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TileRegion> regions = new LinkedHashMap<>();
    private final Map<TileDataDomain, Map<String, Value>> options = new HashMap<>();

    private TileStore() {
    }

    /**
     * Every call returns the same store, so regions loaded through one instance are seen by all.
     */
    @NonNull
    public static synchronized TileStore create() {
        if (defaultStore == null) {
            defaultStore = new TileStore();
        }
        return defaultStore;
    }

    public synchronized void setOption(@NonNull String key, @NonNull TileDataDomain domain, @NonNull Value value) {
        Map<String, Value> domainOptions = options.get(domain);
        if (domainOptions == null) {
            domainOptions = new HashMap<>();
            options.put(domain, domainOptions);
        }
        domainOptions.put(key, value);
    }

    /**
     * Each tileset descriptor counts as one resource; without a network the load fails. A cancel before the posted load has run
     * reports a "canceled" error instead and stores nothing.
     */
    @NonNull
    public Cancelable loadTileRegion(@NonNull String id, @NonNull TileRegionLoadOptions loadOptions,
                                     @NonNull TileRegionLoadProgressCallback onProgress,
                                     @NonNull TileRegionCallback onFinished) {
        final long count = Math.max(1, loadOptions.getDescriptors().size());
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable load = () -> {
            if (!done.compareAndSet(false, true)) {
                return;
            }
            if (!Reachability.isReachable()) {
                onFinished.run(ExpectedFactory.createError(new TileRegionError("network unavailable")));
                return;
            }
            TileRegion region = new TileRegion(id, count, count);
            synchronized (TileStore.this) {
                regions.put(id, region);
            }
            onProgress.run(new TileRegionLoadProgress(count, count));
            onFinished.run(ExpectedFactory.createValue(region));
        };
        final Runnable start = () -> WORKER.execute(load);
        mainHandler.post(start);
        return () -> {
            mainHandler.removeCallbacks(start);
            if (done.compareAndSet(false, true)) {
                WORKER.execute(() -> onFinished.run(ExpectedFactory.createError(new TileRegionError("canceled"))));
            }
        };
    }

    public void getTileRegion(@NonNull String id, @NonNull TileRegionCallback callback) {
        WORKER.execute(() -> {
            TileRegion region;
            synchronized (TileStore.this) {
                region = regions.get(id);
            }
            if (region != null) {
                callback.run(ExpectedFactory.createValue(region));
            } else {
                callback.run(ExpectedFactory.createError(new TileRegionError("no tile region with id " + id)));
            }
        });
    }
}
