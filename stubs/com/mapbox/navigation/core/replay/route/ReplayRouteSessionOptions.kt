// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// ReplayRouteSessionOptions; locationResetEnabled means a replay starts from the device's real location.
package com.mapbox.navigation.core.replay.route

class ReplayRouteSessionOptions(val locationResetEnabled: Boolean = true)
