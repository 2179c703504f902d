// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// StylePackLoadOptions and its Builder.
package com.mapbox.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.Value;

/**
 * Holds style pack load options with Object's identity equals and hashCode, so two built alike are
 * unequal, unlike the SDK, whose options compare by value.
 */
public final class StylePackLoadOptions {

    private final GlyphsRasterizationMode glyphsRasterizationMode;
    private final Value metadata;
    private final boolean acceptExpired;

    private StylePackLoadOptions(Builder builder) {
        this.glyphsRasterizationMode = builder.glyphsRasterizationMode;
        this.metadata = builder.metadata;
        this.acceptExpired = builder.acceptExpired;
    }

    @Nullable
    public GlyphsRasterizationMode getGlyphsRasterizationMode() {
        return glyphsRasterizationMode;
    }

    @Nullable
    public Value getMetadata() {
        return metadata;
    }

    public boolean getAcceptExpired() {
        return acceptExpired;
    }

    public static final class Builder {
        private GlyphsRasterizationMode glyphsRasterizationMode;
        private Value metadata;
        private boolean acceptExpired;

        public Builder glyphsRasterizationMode(@Nullable GlyphsRasterizationMode glyphsRasterizationMode) {
            this.glyphsRasterizationMode = glyphsRasterizationMode;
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

        @NonNull
        public StylePackLoadOptions build() {
            return new StylePackLoadOptions(this);
        }
    }
}
