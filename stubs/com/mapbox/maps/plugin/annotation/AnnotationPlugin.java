// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): AnnotationPlugin,
// which creates the annotation managers.
package com.mapbox.maps.plugin.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;

public final class AnnotationPlugin {

    /**
     * A PointAnnotationManager or a PolylineAnnotationManager, by type.
     */
    @NonNull
    public AnnotationManager<?, ?, ?, ?> createAnnotationManager(@NonNull AnnotationType type,
                                                                 @Nullable AnnotationConfig annotationConfig) {
        switch (type) {
            case PointAnnotation:
                return new PointAnnotationManager();
            case PolylineAnnotation:
                return new PolylineAnnotationManager();
            default:
                throw new IllegalArgumentException("Unknown annotation type " + type);
        }
    }
}
