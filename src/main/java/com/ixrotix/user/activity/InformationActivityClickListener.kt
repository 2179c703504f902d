/*
 * One click listener serves several screens: classId picks the action, and target is cast to the
 * type that action expects, so a mismatched pair throws ClassCastException on click. Id 0 copies
 * the current location text from an InformationActivity, 1 toggles mute on an
 * AudioComponentContract, 2 clears a RouteSelectActivity search, and any other id opens a file
 * picker from a RouteRecommendFragment.
 */
package com.ixrotix.user.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.mapbox.navigation.ui.voice.internal.ui.AudioComponentContract
import com.ixrotix.user.R
import com.ixrotix.user.fragment.RouteRecommendFragment
import com.ixrotix.user.util.ClipboardUtil
import com.ixrotix.user.util.LocationUtils

class InformationActivityClickListener(
    private val target: Any,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (classId) {
            0 -> {
                val locationClipboard = LocationUtils.getLocationString()
                // With no location string nothing is copied; the failure toast is shown and the
                // handler returns early.
                if (locationClipboard == null) {
                    Toast.makeText(
                        (target as InformationActivity).mContext,
                        R.string.sos_copy_failure,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                ClipboardUtil.copyClicks(
                    (target as InformationActivity).mContext,
                    locationClipboard
                )
                Toast.makeText(
                    (target as InformationActivity).mContext,
                    R.string.sos_copy_success,
                    Toast.LENGTH_SHORT
                ).show()
            }
            1 -> {
                // The current value of isMuted() is forced non-null with !!, so a null value
                // throws; false leads to mute and true to unMute.
                if (!((target as AudioComponentContract).isMuted().value)!!) {
                    (target as AudioComponentContract).mute()
                } else {
                    (target as AudioComponentContract).unMute()
                }
            }
            // Besides emptying the search field, an empty query is passed to each of the three
            // fragments so their lists are filtered with no term.
            2 -> {
                (target as RouteSelectActivity).et_search.setText("")
                (target as RouteSelectActivity).recommendFragment.dataFilterSearch("")
                (target as RouteSelectActivity).customizeFragment.dataFilterSearch("")
                (target as RouteSelectActivity).historyFragment.dataFilterSearch("")
            }
            else -> {
                (target as RouteRecommendFragment).gpxLauncher.launch(
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*"
                    }
                )
            }
        }
    }
}
