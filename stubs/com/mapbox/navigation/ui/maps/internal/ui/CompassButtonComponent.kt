// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// CompassButtonComponent, the compass button of a map.
package com.mapbox.navigation.ui.maps.internal.ui

import com.mapbox.maps.MapboxMap

class CompassButtonComponent(val mapboxMap: MapboxMap)
