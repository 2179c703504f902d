package com.ixrotix.user.fragment

import com.google.gson.JsonElement
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions

/**
 * classId 0 draws a planned route line and casts the three Any slots itself. (The other branch,
 * androidx core's LocationManagerCompat provider-enabled transport, is not in core 1.6: dropped.)
 */
class UserMapFragmentLambda16(val `$userMapFragment`: Any, val `$annotationView`: Any, val `$it`: Any, val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                val userMapFragment: UserMapFragment = this.`$userMapFragment` as UserMapFragment
                val annotationView: PolylineAnnotationOptions = this.`$annotationView` as PolylineAnnotationOptions
                val it: JsonElement = this.`$it` as JsonElement
                // The polyline is created from the options first, then given its JSON data and 0.5
                // opacity, so the planned route is drawn half transparent.
                val polyline: PolylineAnnotation = userMapFragment.planPolylineAnnotationManager.create(annotationView)
                polyline.setData(it)
                polyline.lineOpacity = 0.5
                return
            }
        }
    }
}
