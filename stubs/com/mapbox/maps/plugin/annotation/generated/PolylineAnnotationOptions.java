// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// PolylineAnnotationOptions, what a new polyline annotation looks like.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public final class PolylineAnnotationOptions {

    private List<Point> points;
    private Integer lineColor;
    private Double lineWidth;

    public PolylineAnnotationOptions withPoints(@NonNull List<Point> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineAnnotationOptions withLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /**
     * A colour string such as "#336FF3", as android.graphics.Color.parseColor reads it.
     */
    public PolylineAnnotationOptions withLineColor(@NonNull String lineColor) {
        this.lineColor = Color.parseColor(lineColor);
        return this;
    }

    public PolylineAnnotationOptions withLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    @Nullable
    public List<Point> getPoints() {
        return points;
    }

    @Nullable
    public Integer getLineColor() {
        return lineColor;
    }

    @Nullable
    public Double getLineWidth() {
        return lineWidth;
    }
}
