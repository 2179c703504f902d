// Stand-in for the Mapbox Navigation SDK 2.x API the app calls (not served by any registry):
// CameraModeButtonComponentContract, what the camera mode button does when clicked.
package com.mapbox.navigation.ui.maps.internal.ui

import android.view.View

interface CameraModeButtonComponentContract {
    fun onClick(view: View)
}
