// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): PointAnnotation,
// an icon at a point.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.Annotation;

import java.util.List;

/**
 * Keeps only the point, icon bitmap, size and offset of the SDK's many PointAnnotation properties;
 * setting them draws nothing here.
 */
public final class PointAnnotation extends Annotation<Point> {

    private Bitmap iconImageBitmap;
    private Double iconSize;
    private List<Double> iconOffset;

    public PointAnnotation(long id, @NonNull Point point) {
        super(id, point);
    }

    @NonNull
    public Point getPoint() {
        return getGeometry();
    }

    public void setPoint(@NonNull Point point) {
        setGeometry(point);
    }

    @Nullable
    public Bitmap getIconImageBitmap() {
        return iconImageBitmap;
    }

    public void setIconImageBitmap(@Nullable Bitmap iconImageBitmap) {
        this.iconImageBitmap = iconImageBitmap;
    }

    @Nullable
    public Double getIconSize() {
        return iconSize;
    }

    public void setIconSize(@Nullable Double iconSize) {
        this.iconSize = iconSize;
    }

    /**
     * [x, y] in pixels.
     */
    @Nullable
    public List<Double> getIconOffset() {
        return iconOffset;
    }

    public void setIconOffset(@Nullable List<Double> iconOffset) {
        this.iconOffset = iconOffset;
    }
}
