// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): StylePackError,
// why a style pack load or lookup failed.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public final class StylePackError {

    private final String message;

    public StylePackError(@NonNull String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "[message: " + message + "]";
    }
}
