// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// MapboxSpeedInfoComponentContract, the contract of the speed info view; the app only creates one.
package com.mapbox.navigation.ui.speedlimit.internal

class MapboxSpeedInfoComponentContract
