// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// TilesetDescriptorOptions and its Builder: the style and zoom range of a tileset descriptor.
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a tileset descriptor's style URI, zoom range and style pack options with Object's identity
 * equals, so two built alike are unequal, unlike the SDK, whose options compare by value.
 */
public final class TilesetDescriptorOptions {

    private final String styleURI;
    private final byte minZoom;
    private final byte maxZoom;
    private final StylePackLoadOptions stylePackOptions;

    private TilesetDescriptorOptions(Builder builder) {
        this.styleURI = builder.styleURI;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
        this.stylePackOptions = builder.stylePackOptions;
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

    @Nullable
    public StylePackLoadOptions getStylePackOptions() {
        return stylePackOptions;
    }

    public static final class Builder {
        private String styleURI;
        private byte minZoom;
        private byte maxZoom;
        private StylePackLoadOptions stylePackOptions;

        public Builder styleURI(@NonNull String styleURI) {
            this.styleURI = styleURI;
            return this;
        }

        public Builder minZoom(byte minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(byte maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public Builder stylePackOptions(@Nullable StylePackLoadOptions stylePackOptions) {
            this.stylePackOptions = stylePackOptions;
            return this;
        }

        @NonNull
        public TilesetDescriptorOptions build() {
            return new TilesetDescriptorOptions(this);
        }
    }
}
