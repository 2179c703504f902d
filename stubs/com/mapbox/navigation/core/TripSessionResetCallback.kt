// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// TripSessionResetCallback, told when the trip session was reset.
package com.mapbox.navigation.core

fun interface TripSessionResetCallback {
    fun onTripSessionReset()
}
