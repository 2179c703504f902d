// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TilesetDescriptor,
// which tiles of which style a tile region holds.
package com.mapbox.common;

import androidx.annotation.NonNull;

public final class TilesetDescriptor {

    private final String styleURI;
    private final byte minZoom;
    private final byte maxZoom;

    public TilesetDescriptor(@NonNull String styleURI, byte minZoom, byte maxZoom) {
        this.styleURI = styleURI;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @NonNull
    public String getStyleURI() {
        return styleURI;
    }

    public byte getMinZoom() {
        return minZoom;
    }

    public byte getMaxZoom() {
        return maxZoom;
    }
}
