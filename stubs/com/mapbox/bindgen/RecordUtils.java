// Stand-in for the Mapbox bindgen runtime API the app calls (not served by any registry): RecordUtils,
// used by the record classes' toString.
package com.mapbox.bindgen;

import androidx.annotation.NonNull;

public final class RecordUtils {

    private RecordUtils() {
    }

    /**
     * Text of one record field; null prints as "null", lists print their elements.
     */
    @NonNull
    public static String fieldToString(Object field) {
        return String.valueOf(field);
    }
}
