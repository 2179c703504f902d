// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// LegIndexUpdatedCallback, told whether the route leg index was changed.
package com.mapbox.navigation.core.trip.session

fun interface LegIndexUpdatedCallback {
    fun onLegIndexUpdatedCallback(legIndexUpdated: Boolean)
}
