// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): the camera
// animation extension functions on MapboxMap.
package com.mapbox.maps.plugin.animation

import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/**
 * Animates this map's camera to cameraOptions, as CameraAnimationsPlugin.flyTo does.
 */
fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    CameraAnimationsPluginImpl(this).flyTo(cameraOptions, animationOptions)
