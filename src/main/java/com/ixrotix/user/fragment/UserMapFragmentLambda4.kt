/*
 * Map click listener that clears the fragment's current selection. Returning false leaves the
 * click unconsumed, so other click listeners still receive it.
 */
package com.ixrotix.user.fragment

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener

class UserMapFragmentLambda4(private val fragment: UserMapFragment) : OnMapClickListener {
    override fun onMapClick(point: Point): Boolean {
        val userMapFragment = fragment
        userMapFragment.deSelected()
        return false
    }
}
