/*
 * Casts each consumed item to a GeoJSON Feature and asks the fragment to add a view annotation at
 * the feature's point, passing 3 and the feature itself.
 */
package com.ixrotix.user.fragment

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import java.util.function.Consumer

class UserMapFragmentLambda23(private val fragment: UserMapFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val feature = t as Feature
        fragment.addViewAnnotation(feature.geometry() as Point, 3, feature, null)
    }
}
