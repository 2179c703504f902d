// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): Annotation, one
// shape kept by an annotation manager, with its id, geometry and attached data.
package com.mapbox.maps.plugin.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Geometry;

public abstract class Annotation<T extends Geometry> {

    private final long id;
    private T geometry;
    private JsonElement data;
    private boolean draggable;

    protected Annotation(long id, @NonNull T geometry) {
        this.id = id;
        this.geometry = geometry;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public T getGeometry() {
        return geometry;
    }

    public void setGeometry(@NonNull T geometry) {
        this.geometry = geometry;
    }

    @Nullable
    public JsonElement getData() {
        return data;
    }

    public void setData(@Nullable JsonElement data) {
        this.data = data;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
