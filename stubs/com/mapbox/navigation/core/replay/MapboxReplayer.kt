// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry): MapboxReplayer,
// which replays recorded locations; here it keeps whether it plays.
package com.mapbox.navigation.core.replay

class MapboxReplayer {
    var isPlaying: Boolean = false
        private set

    fun play() {
        isPlaying = true
    }
}
