// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// ViewAnnotationOptions and its Builder: where a view annotation sits and how it shows.
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Geometry;

/**
 * Holds a view annotation's geometry, overlap, visibility and offsets with Object's identity
 * equals and hashCode, so two options built alike are unequal, unlike the SDK, whose options
 * records compare by value.
 */
public final class ViewAnnotationOptions {

    private final Geometry geometry;
    private final Boolean allowOverlap;
    private final Boolean visible;
    private final Integer offsetX;
    private final Integer offsetY;

    private ViewAnnotationOptions(Builder builder) {
        this.geometry = builder.geometry;
        this.allowOverlap = builder.allowOverlap;
        this.visible = builder.visible;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
    }

    @Nullable
    public Geometry getGeometry() {
        return geometry;
    }

    @Nullable
    public Boolean getAllowOverlap() {
        return allowOverlap;
    }

    @Nullable
    public Boolean getVisible() {
        return visible;
    }

    @Nullable
    public Integer getOffsetX() {
        return offsetX;
    }

    @Nullable
    public Integer getOffsetY() {
        return offsetY;
    }

    public static final class Builder {
        private Geometry geometry;
        private Boolean allowOverlap;
        private Boolean visible;
        private Integer offsetX;
        private Integer offsetY;

        public Builder geometry(@Nullable Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder allowOverlap(@Nullable Boolean allowOverlap) {
            this.allowOverlap = allowOverlap;
            return this;
        }

        public Builder visible(@Nullable Boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder offsetX(@Nullable Integer offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(@Nullable Integer offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        @NonNull
        public ViewAnnotationOptions build() {
            return new ViewAnnotationOptions(this);
        }
    }
}
