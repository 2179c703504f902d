// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): Style, a loaded
// map style (only its URI is kept; nothing is drawn).
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class Style {

    private final String styleURI;
    private Locale labelsLocale;

    public Style(@NonNull String styleURI) {
        this.styleURI = styleURI;
    }

    @NonNull
    public String getStyleURI() {
        return styleURI;
    }

    /**
     * The language set by localizeLabels, or null while the style's own labels are kept.
     */
    @Nullable
    public Locale getLabelsLocale() {
        return labelsLocale;
    }

    public void setLabelsLocale(@Nullable Locale labelsLocale) {
        this.labelsLocale = labelsLocale;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }
}
