// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): AnnotationManager,
// which really keeps the annotations created, updated and deleted, and reports clicks to its click
// listeners when asked (performClick), since no map is drawn that could be tapped.
package com.mapbox.maps.plugin.annotation;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnotationManager<G extends Geometry, T extends Annotation<G>, S, L extends OnAnnotationClickListener<T>> {

    private final List<T> annotations = new ArrayList<>();
    private final List<L> clickListeners = new ArrayList<>();
    private long nextId;

    /**
     * Builds the annotation described by options, with the given id.
     */
    @NonNull
    protected abstract T newAnnotation(long id, @NonNull S options);

    @NonNull
    public T create(@NonNull S options) {
        T annotation = newAnnotation(nextId++, options);
        annotations.add(annotation);
        return annotation;
    }

    /**
     * The annotation's setters already changed it; an annotation this manager doesn't hold is
     * ignored.
     */
    public void update(@NonNull T annotation) {
        int index = annotations.indexOf(annotation);
        if (index >= 0) {
            annotations.set(index, annotation);
        }
    }

    public void delete(@NonNull T annotation) {
        annotations.remove(annotation);
    }

    public void deleteAll() {
        annotations.clear();
    }

    /**
     * The annotations held, in the order they were created.
     */
    @NonNull
    public List<T> getAnnotations() {
        return new ArrayList<>(annotations);
    }

    public boolean addClickListener(@NonNull L listener) {
        return clickListeners.add(listener);
    }

    /**
     * Stand-in for a tap on the annotation: the click listeners are called in the order they were
     * added until one consumes the click. Returns whether one did; false when this manager doesn't
     * hold the annotation.
     */
    public boolean performClick(@NonNull T annotation) {
        if (!annotations.contains(annotation)) {
            return false;
        }
        for (L listener : new ArrayList<>(clickListeners)) {
            if (listener.onAnnotationClick(annotation)) {
                return true;
            }
        }
        return false;
    }
}
