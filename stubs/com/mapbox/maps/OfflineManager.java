// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): OfflineManager,
// which keeps styles for offline use. Nothing is downloaded: style packs are kept in memory and every
// load completes at once (or fails without a network), with its progress and result on a worker thread (as the SDK calls back) once the main thread
// has finished the task that asked.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.Cancelable;
import com.mapbox.common.Reachability;
import com.mapbox.common.TilesetDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OfflineManager {

    /**
     * Shared by all instances, as the packs would be on disk. Keyed by style URI.
     */
    private static final Map<String, StylePack> STYLE_PACKS = new LinkedHashMap<>();

    /** The SDK's worker thread: every callback runs on it, never on the main thread. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "OfflineManager-worker");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResourceOptions resourceOptions;

    public OfflineManager(@NonNull ResourceOptions resourceOptions) {
        this.resourceOptions = resourceOptions;
    }

    @NonNull
    public TilesetDescriptor createTilesetDescriptor(@NonNull TilesetDescriptorOptions options) {
        return new TilesetDescriptor(options.getStyleURI(), options.getMinZoom(), options.getMaxZoom());
    }

    /**
     * A style pack counts as one resource; without a network the load fails. A cancel before the posted load has run reports a
     * "canceled" error instead and keeps nothing.
     */
    @NonNull
    public Cancelable loadStylePack(@NonNull String styleURI, @NonNull StylePackLoadOptions loadOptions,
                                    @NonNull StylePackLoadProgressCallback onProgress,
                                    @NonNull StylePackCallback onFinished) {
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable load = () -> {
            if (!done.compareAndSet(false, true)) {
                return;
            }
            if (!Reachability.isReachable()) {
                onFinished.run(ExpectedFactory.createError(new StylePackError("network unavailable")));
                return;
            }
            StylePack stylePack = new StylePack(styleURI, 1, 1);
            synchronized (STYLE_PACKS) {
                STYLE_PACKS.put(styleURI, stylePack);
            }
            onProgress.run(new StylePackLoadProgress(1, 1));
            onFinished.run(ExpectedFactory.createValue(stylePack));
        };
        final Runnable start = () -> WORKER.execute(load);
        mainHandler.post(start);
        return () -> {
            mainHandler.removeCallbacks(start);
            if (done.compareAndSet(false, true)) {
                WORKER.execute(() -> onFinished.run(ExpectedFactory.createError(new StylePackError("canceled"))));
            }
        };
    }

    public void getAllStylePacks(@NonNull StylePacksCallback callback) {
        WORKER.execute(() -> {
            List<StylePack> stylePacks;
            synchronized (STYLE_PACKS) {
                stylePacks = new ArrayList<>(STYLE_PACKS.values());
            }
            callback.run(ExpectedFactory.createValue(stylePacks));
        });
    }
}
