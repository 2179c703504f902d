// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// PolylineAnnotationManager.
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.NonNull;

import com.mapbox.geojson.LineString;
import com.mapbox.maps.plugin.annotation.AnnotationManager;

/**
 * Copies only points, colour and width into each new polyline; the SDK's options carry more line
 * properties.
 */
public final class PolylineAnnotationManager extends AnnotationManager<LineString, PolylineAnnotation, PolylineAnnotationOptions, OnPolylineAnnotationClickListener> {

    @NonNull
    @Override
    protected PolylineAnnotation newAnnotation(long id, @NonNull PolylineAnnotationOptions options) {
        if (options.getPoints() == null) {
            throw new IllegalArgumentException("PolylineAnnotationOptions need points");
        }
        PolylineAnnotation annotation = new PolylineAnnotation(id, options.getPoints());
        annotation.setLineColorInt(options.getLineColor());
        annotation.setLineWidth(options.getLineWidth());
        return annotation;
    }
}
