// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): MapboxNavigation,
// here its options and its replayer.
package com.mapbox.navigation.core

import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.replay.MapboxReplayer

class MapboxNavigation(val navigationOptions: NavigationOptions) {
    val mapboxReplayer: MapboxReplayer = MapboxReplayer()
}
