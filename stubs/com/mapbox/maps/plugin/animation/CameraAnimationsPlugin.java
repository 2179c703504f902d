// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// CameraAnimationsPlugin, which moves the camera over time.
package com.mapbox.maps.plugin.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;

public interface CameraAnimationsPlugin {

    @NonNull
    Cancelable flyTo(@NonNull CameraOptions cameraOptions, @Nullable MapAnimationOptions animationOptions);

    @NonNull
    Cancelable easeTo(@NonNull CameraOptions cameraOptions, @Nullable MapAnimationOptions animationOptions);
}
