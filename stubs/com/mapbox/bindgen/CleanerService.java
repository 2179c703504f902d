// Stand-in for the Mapbox bindgen runtime API the app calls (not served by any registry):
// CleanerService, which runs a native peer's cleanup once its Java wrapper is unreachable.
package com.mapbox.bindgen;

import androidx.annotation.NonNull;

import java.lang.ref.Cleaner;

public final class CleanerService {

    private static final Cleaner CLEANER = Cleaner.create();

    private CleanerService() {
    }

    /**
     * The cleanup must not hold a reference to obj, or obj never becomes unreachable.
     */
    public static void register(@NonNull Object obj, @NonNull Runnable cleanup) {
        CLEANER.register(obj, cleanup);
    }
}
