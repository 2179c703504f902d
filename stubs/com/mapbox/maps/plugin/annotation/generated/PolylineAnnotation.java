// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// PolylineAnnotation, a line through points.
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.Annotation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the points, ARGB colour, width and opacity of the SDK's PolylineAnnotation
 * properties, with no string colour form; setting them draws nothing.
 */
public final class PolylineAnnotation extends Annotation<LineString> {

    private Integer lineColorInt;
    private Double lineWidth;
    private Double lineOpacity;

    public PolylineAnnotation(long id, @NonNull List<Point> points) {
        super(id, LineString.fromLngLats(new ArrayList<>(points)));
    }

    @NonNull
    public List<Point> getPoints() {
        return getGeometry().coordinates();
    }

    public void setPoints(@NonNull List<Point> points) {
        setGeometry(LineString.fromLngLats(new ArrayList<>(points)));
    }

    /**
     * An ARGB colour, as android.graphics.Color.
     */
    @Nullable
    public Integer getLineColorInt() {
        return lineColorInt;
    }

    public void setLineColorInt(@Nullable Integer lineColorInt) {
        this.lineColorInt = lineColorInt;
    }

    @Nullable
    public Double getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(@Nullable Double lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Nullable
    public Double getLineOpacity() {
        return lineOpacity;
    }

    public void setLineOpacity(@Nullable Double lineOpacity) {
        this.lineOpacity = lineOpacity;
    }
}
