// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): ReplayRouteSession,
// which replays a route as if driven. Here it keeps its options and the real location pushed into it.
package com.mapbox.navigation.core.replay.route

import android.location.Location

class ReplayRouteSession {
    var options: ReplayRouteSessionOptions = ReplayRouteSessionOptions()

    /**
     * The last real location pushed (see ReplayRouteSession$pushRealLocation$1), or null.
     */
    var realLocation: Location? = null
}
