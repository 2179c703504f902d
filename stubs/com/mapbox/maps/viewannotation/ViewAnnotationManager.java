// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// ViewAnnotationManager. Each view annotation is inflated into the map view as a child and kept with
// its options; the views are not moved with the camera, since no map is drawn.
package com.mapbox.maps.viewannotation;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.maps.MapView;
import com.mapbox.maps.ViewAnnotationOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewAnnotationManager {

    private final MapView mapView;
    private final Map<View, ViewAnnotationOptions> annotations = new LinkedHashMap<>();

    public ViewAnnotationManager(@NonNull MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Inflates the layout into the map view; visible false leaves the view GONE.
     */
    @NonNull
    public View addViewAnnotation(@LayoutRes int resId, @NonNull ViewAnnotationOptions options) {
        View view = LayoutInflater.from(mapView.getContext()).inflate(resId, mapView, false);
        view.setVisibility(Boolean.FALSE.equals(options.getVisible()) ? View.GONE : View.VISIBLE);
        mapView.addView(view);
        annotations.put(view, options);
        return view;
    }

    /**
     * Returns false when the view is not a view annotation of this map.
     */
    public boolean removeViewAnnotation(@NonNull View view) {
        if (annotations.remove(view) == null) {
            return false;
        }
        mapView.removeView(view);
        return true;
    }

    @Nullable
    public ViewAnnotationOptions getViewAnnotationOptionsByView(@NonNull View view) {
        return annotations.get(view);
    }
}
