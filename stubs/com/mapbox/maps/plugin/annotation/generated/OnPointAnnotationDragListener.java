// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// OnPointAnnotationDragListener, told when a draggable point annotation is dragged.
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.NonNull;

import com.mapbox.maps.plugin.annotation.Annotation;

public interface OnPointAnnotationDragListener {

    void onAnnotationDragStarted(@NonNull Annotation<?> annotation);

    void onAnnotationDrag(@NonNull Annotation<?> annotation);

    void onAnnotationDragFinished(@NonNull Annotation<?> annotation);
}
