/*
 * Consumer that casts each item to a Feature and adds a view annotation at its Point, passing 6
 * and the feature. A geometry that is not a Point throws.
 */
package com.ixrotix.user.fragment

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import java.util.function.Consumer

class UserMapFragmentLambda24(private val fragment: UserMapFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val feature = t as Feature
        fragment.addViewAnnotation(
            feature.geometry() as Point,
            6,
            feature,
            null
        )
    }
}
