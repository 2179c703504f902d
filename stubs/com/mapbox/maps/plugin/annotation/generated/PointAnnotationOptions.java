// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// PointAnnotationOptions, what a new point annotation looks like.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class PointAnnotationOptions {

    private Point point;
    private Bitmap iconImage;
    private boolean draggable;
    private List<Double> iconOffset;

    public PointAnnotationOptions withPoint(@NonNull Point point) {
        this.point = point;
        return this;
    }

    public PointAnnotationOptions withIconImage(@NonNull Bitmap iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public PointAnnotationOptions withDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * [x, y] in pixels.
     */
    public PointAnnotationOptions withIconOffset(@NonNull List<Double> iconOffset) {
        this.iconOffset = new ArrayList<>(iconOffset);
        return this;
    }

    @Nullable
    public Point getPoint() {
        return point;
    }

    @Nullable
    public Bitmap getIconImage() {
        return iconImage;
    }

    public boolean getDraggable() {
        return draggable;
    }

    @Nullable
    public List<Double> getIconOffset() {
        return iconOffset;
    }
}
