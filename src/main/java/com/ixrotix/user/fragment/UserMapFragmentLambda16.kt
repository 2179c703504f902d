package com.ixrotix.user.fragment

import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import com.google.gson.JsonElement
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions

/**
 * classId 0 draws a planned route line. Other values forward provider-enabled to a location
 * listener, and each branch casts the three Any slots itself.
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
            else -> {
                val `$locationTransport`: LocationManagerCompat.LocationListenerTransport = this.`$userMapFragment` as LocationManagerCompat.LocationListenerTransport
                val `$listener`: LocationListenerCompat = this.`$annotationView` as LocationListenerCompat
                val `$provider`: String = this.`$it` as String
                // Forwarded only while the transport still holds this exact listener, so a
                // replaced listener gets no late callback.
                if (`$locationTransport`.mListener === `$listener`) {
                    `$listener`.onProviderEnabled(`$provider`)
                }
                return
            }
        }
    }
}
