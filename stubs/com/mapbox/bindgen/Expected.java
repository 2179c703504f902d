// Stand-in for the Mapbox bindgen runtime API the app calls (not served by any registry): Expected,
// the result of an asynchronous call that holds either a value or an error.
package com.mapbox.bindgen;

import androidx.annotation.Nullable;

public final class Expected<E, V> {

    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    @Nullable
    public V getValue() {
        return value;
    }

    @Nullable
    public E getError() {
        return error;
    }
}
