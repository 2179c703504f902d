// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// AudioComponentContract, the contract of the voice mute button.
package com.mapbox.navigation.ui.voice.internal.ui

import kotlinx.coroutines.flow.StateFlow

interface AudioComponentContract {
    fun isMuted(): StateFlow<Boolean>

    fun mute()

    fun unMute()
}
