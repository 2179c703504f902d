/*
 * Casts each item to an AedBean and adds a view annotation at its Point, passing 2, no feature,
 * and the bean.
 */
package com.ixrotix.user.fragment

import com.mapbox.geojson.Point
import com.ixrotix.user.bean.aedBean.AedBean
import java.util.function.Consumer

class UserMapFragmentLambda26(private val fragment: UserMapFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val aedBean = t as AedBean
        fragment.addViewAnnotation(aedBean.geometry as Point, 2, null, aedBean)
    }
}
