// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): MapView. The map
// is a renderer, so this is a FrameLayout that draws nothing; it holds the MapboxMap (camera and style
// state), the plugins by their ids and the view annotations, which are its children.
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.attribution.AttributionPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap = new MapboxMap(this);
    private final Map<String, Object> plugins = new HashMap<>();
    private final ViewAnnotationManager viewAnnotationManager = new ViewAnnotationManager(this);

    public MapView(@NonNull Context context) {
        this(context, null);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        plugins.put("MAPBOX_CAMERA_PLUGIN_ID", new CameraAnimationsPluginImpl(mapboxMap));
        plugins.put("MAPBOX_ANNOTATION_PLUGIN_ID", new AnnotationPlugin());
        plugins.put("MAPBOX_GESTURES_PLUGIN_ID", new GesturesPlugin());
        plugins.put("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID", new LocationComponentPlugin());
        plugins.put("MAPBOX_COMPASS_PLUGIN_ID", new CompassPlugin());
        plugins.put("MAPBOX_SCALEBAR_PLUGIN_ID", new ScaleBarPlugin());
        plugins.put("MAPBOX_LOGO_PLUGIN_ID", new LogoPlugin());
        plugins.put("MAPBOX_ATTRIBUTION_PLUGIN_ID", new AttributionPlugin());
    }

    @NonNull
    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    /**
     * The plugin with this id (MAPBOX_CAMERA_PLUGIN_ID, MAPBOX_ANNOTATION_PLUGIN_ID, ...), or null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getPlugin(@NonNull String id) {
        return (T) plugins.get(id);
    }

    @NonNull
    public ViewAnnotationManager getViewAnnotationManager() {
        return viewAnnotationManager;
    }

    /**
     * Posts to the main thread a blank bitmap the size of the view (no map is drawn), or null while
     * the view has no size.
     */
    public void snapshot(@NonNull OnSnapshotReady listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = null;
            if (getWidth() > 0 && getHeight() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            listener.onSnapshotReady(bitmap);
        });
    }

    public interface OnSnapshotReady {
        void onSnapshotReady(@Nullable Bitmap bitmap);
    }
}
