// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// MapboxNavigationViewportDataSourceDebugger, which draws the viewport's camera centre and padding over
// the map for debugging. No map is drawn here, so there is nothing to update.
package com.mapbox.navigation.ui.maps.camera.data.debugger

import com.mapbox.maps.MapView

class MapboxNavigationViewportDataSourceDebugger(val mapView: MapView) {
    fun updateMapCameraCenter() {
    }

    fun updateMapPadding() {
    }
}
