// Stand-in for the Mapbox Common SDK API the app calls (not served by any registry): TileRegionLoadOptions
// and its Builder: the area and tilesets of a tile region to load.
package com.mapbox.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.List;

public final class TileRegionLoadOptions {

    private final Geometry geometry;
    private final List<TilesetDescriptor> descriptors;
    private final Value metadata;
    private final boolean acceptExpired;
    private final NetworkRestriction networkRestriction;

    private TileRegionLoadOptions(Builder builder) {
        this.geometry = builder.geometry;
        this.descriptors = builder.descriptors;
        this.metadata = builder.metadata;
        this.acceptExpired = builder.acceptExpired;
        this.networkRestriction = builder.networkRestriction;
    }

    @Nullable
    public Geometry getGeometry() {
        return geometry;
    }

    @NonNull
    public List<TilesetDescriptor> getDescriptors() {
        return descriptors;
    }

    @Nullable
    public Value getMetadata() {
        return metadata;
    }

    public boolean getAcceptExpired() {
        return acceptExpired;
    }

    @NonNull
    public NetworkRestriction getNetworkRestriction() {
        return networkRestriction;
    }

    public static final class Builder {
        private Geometry geometry;
        private List<TilesetDescriptor> descriptors = new ArrayList<>();
        private Value metadata;
        private boolean acceptExpired;
        private NetworkRestriction networkRestriction = NetworkRestriction.NONE;

        public Builder geometry(@Nullable Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder descriptors(@NonNull List<TilesetDescriptor> descriptors) {
            this.descriptors = new ArrayList<>(descriptors);
            return this;
        }

        public Builder metadata(@Nullable Value metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder acceptExpired(boolean acceptExpired) {
            this.acceptExpired = acceptExpired;
            return this;
        }

        public Builder networkRestriction(@NonNull NetworkRestriction networkRestriction) {
            this.networkRestriction = networkRestriction;
            return this;
        }

        @NonNull
        public TileRegionLoadOptions build() {
            return new TileRegionLoadOptions(this);
        }
    }
}
