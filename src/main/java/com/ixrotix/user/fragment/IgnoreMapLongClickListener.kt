/*
 * Swallows long presses on the map by returning true, so the gesture counts as handled and goes no
 * further.
 */
package com.ixrotix.user.fragment

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener

/**
 * 屏蔽长按地图
 */
class IgnoreMapLongClickListener : OnMapLongClickListener {
    override fun onMapLongClick(onMapLongClick: Point): Boolean {
        return true
    }
}
