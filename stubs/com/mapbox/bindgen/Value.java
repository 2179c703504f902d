// Stand-in for the Mapbox bindgen runtime API the app calls (not served by any registry): Value, a
// boxed setting or metadata value.
package com.mapbox.bindgen;

import androidx.annotation.NonNull;

public final class Value {

    private final Object contents;

    private Value(Object contents) {
        this.contents = contents;
    }

    @NonNull
    public static Value valueOf(@NonNull String value) {
        return new Value(value);
    }

    public Object getContents() {
        return contents;
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(contents);
    }
}
