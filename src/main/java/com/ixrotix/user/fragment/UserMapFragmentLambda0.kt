/*
 * Dispatches one click handler to one of four targets chosen by classId. The target must be the
 * type that classId expects, or the cast throws ClassCastException. 0 clears the map fragment's
 * selection, 1 turns the compass map north, 2 opens the birth date picker, and any other value
 * runs the user info check.
 */
package com.ixrotix.user.fragment

import android.view.View
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.navigation.ui.maps.internal.ui.CompassButtonComponent
import com.ixrotix.user.R
import com.ixrotix.user.activity.DisabilityActivity
import com.ixrotix.user.activity.UserInfoActivity
import com.ixrotix.user.util.ButtonUtils

class UserMapFragmentLambda0(val target: Any, val classId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                (target as UserMapFragment).deSelected()
                return
            }
            1 -> {
                // Reset the camera bearing to north
                (target as CompassButtonComponent).mapboxMap.flyTo(
                    CameraOptions.Builder()
                        .bearing(0.0)
                        .build()
                )
                return
            }
            2 -> {
                val disabilityActivity = target as DisabilityActivity
                // Repeated taps on the birth row inside the debounce window are dropped, so the
                // picker is not shown twice for one double tap.
                if (ButtonUtils.isFastDoubleClick(R.id.ll_brith)) {
                    return
                }
                // Assumes the activity has created its picker before this click can arrive.
                disabilityActivity.brithDatePicker!!.show()
                return
            }
            else -> {
                (target as UserInfoActivity).checkInfo()
                return
            }
        }
    }
}
