// Stand-in for the Mapbox bindgen runtime API (not served by any registry): ExpectedFactory, how the
// other stand-ins build an Expected holding a value or an error.
package com.mapbox.bindgen;

import androidx.annotation.NonNull;

public final class ExpectedFactory {

    private ExpectedFactory() {
    }

    public static <E, V> Expected<E, V> createValue(@NonNull V value) {
        return new Expected<>(null, value);
    }

    public static <E, V> Expected<E, V> createError(@NonNull E error) {
        return new Expected<>(error, null);
    }
}
