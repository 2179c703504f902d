// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// CameraAnimationsPluginImpl. A ValueAnimator moves the map's camera from where it is to the target,
// linearly, so the camera state follows the animation and holds the target at its end. The animator
// listener of the options receives the animator's callbacks. Must be called on a Looper thread.
package com.mapbox.maps.plugin.animation;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;

public final class CameraAnimationsPluginImpl implements CameraAnimationsPlugin {

    private static final long DEFAULT_DURATION = 300;

    private final MapboxMap mapboxMap;

    public CameraAnimationsPluginImpl(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    @NonNull
    @Override
    public Cancelable flyTo(@NonNull CameraOptions cameraOptions, @Nullable MapAnimationOptions animationOptions) {
        return animate(cameraOptions, animationOptions);
    }

    @NonNull
    @Override
    public Cancelable easeTo(@NonNull CameraOptions cameraOptions, @Nullable MapAnimationOptions animationOptions) {
        return animate(cameraOptions, animationOptions);
    }

    private Cancelable animate(CameraOptions target, MapAnimationOptions options) {
        final CameraState start = mapboxMap.getCameraState();
        long duration = DEFAULT_DURATION;
        if (options != null && options.getDuration() != null) {
            duration = options.getDuration();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> mapboxMap.setCamera(between(start, target, animation.getAnimatedFraction())));
        if (options != null && options.getAnimatorListener() != null) {
            animator.addListener(options.getAnimatorListener());
        }
        animator.start();
        return animator::cancel;
    }

    /**
     * The camera at fraction f of the way from start to target; fields the target leaves unset stay
     * unset.
     */
    private static CameraOptions between(CameraState start, CameraOptions target, float f) {
        CameraOptions.Builder builder = new CameraOptions.Builder();
        Point center = target.getCenter();
        if (center != null) {
            builder.center(Point.fromLngLat(
                    start.getCenter().longitude() + (center.longitude() - start.getCenter().longitude()) * f,
                    start.getCenter().latitude() + (center.latitude() - start.getCenter().latitude()) * f));
        }
        if (target.getZoom() != null) {
            builder.zoom(start.getZoom() + (target.getZoom() - start.getZoom()) * f);
        }
        if (target.getBearing() != null) {
            builder.bearing(start.getBearing() + (target.getBearing() - start.getBearing()) * f);
        }
        if (target.getPitch() != null) {
            builder.pitch(start.getPitch() + (target.getPitch() - start.getPitch()) * f);
        }
        return builder.build();
    }
}
