// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// PointAnnotationManager. Besides the clicks of AnnotationManager it reports drags to its drag
// listeners when asked (performDrag).
package com.mapbox.maps.plugin.annotation.generated;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.AnnotationManager;

import java.util.ArrayList;
import java.util.List;

public final class PointAnnotationManager extends AnnotationManager<Point, PointAnnotation, PointAnnotationOptions, OnPointAnnotationClickListener> {

    private final List<OnPointAnnotationDragListener> dragListeners = new ArrayList<>();

    @NonNull
    @Override
    protected PointAnnotation newAnnotation(long id, @NonNull PointAnnotationOptions options) {
        if (options.getPoint() == null) {
            throw new IllegalArgumentException("PointAnnotationOptions need a point");
        }
        PointAnnotation annotation = new PointAnnotation(id, options.getPoint());
        annotation.setIconImageBitmap(options.getIconImage());
        annotation.setIconOffset(options.getIconOffset());
        annotation.setDraggable(options.getDraggable());
        return annotation;
    }

    public boolean addDragListener(@NonNull OnPointAnnotationDragListener listener) {
        return dragListeners.add(listener);
    }

    /**
     * Stand-in for dragging the annotation to point: the drag listeners are told it started (at the
     * old point), then the annotation moves, then they are told of the move and that it finished.
     * Returns false, and nothing happens, when this manager doesn't hold the annotation or it isn't
     * draggable.
     */
    public boolean performDrag(@NonNull PointAnnotation annotation, @NonNull Point point) {
        if (!getAnnotations().contains(annotation) || !annotation.isDraggable()) {
            return false;
        }
        List<OnPointAnnotationDragListener> listeners = new ArrayList<>(dragListeners);
        for (OnPointAnnotationDragListener listener : listeners) {
            listener.onAnnotationDragStarted(annotation);
        }
        annotation.setPoint(point);
        for (OnPointAnnotationDragListener listener : listeners) {
            listener.onAnnotationDrag(annotation);
        }
        for (OnPointAnnotationDragListener listener : listeners) {
            listener.onAnnotationDragFinished(annotation);
        }
        return true;
    }
}
