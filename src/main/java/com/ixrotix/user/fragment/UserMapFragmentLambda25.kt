/*
 * Casts each item to a Feature and has the fragment add a view annotation at its Point, passing 11
 * and the feature.
 */
package com.ixrotix.user.fragment

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import java.util.function.Consumer

class UserMapFragmentLambda25(private val fragment: UserMapFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val feature = t as Feature
        fragment.addViewAnnotation(feature.geometry() as Point, 11, feature, null)
    }
}
