/*
 * Handles a tap on a map waypoint marker. It first clears the fragment's current selection. If the
 * tapped view is of type 7, it finds the matching waypoint by pointName and shows a detail sheet
 * with the next point's arrival time and the waypoint's icon and point. It then marks that
 * waypoint as the new selection.
 */
package com.ixrotix.user.fragment

import android.view.View
import androidx.fragment.app.FragmentManager
import com.ixrotix.user.bean.TripCoordinates
import com.ixrotix.user.util.TimeUtil
import com.ixrotix.user.view.KMDetailBottomDialogFragment
import com.ixrotix.user.view.UserMapAnnotationView

class UserMapFragmentLambda1(val `$userMapFragment`: UserMapFragment, val `$nextCoordinates`: TripCoordinates) : View.OnClickListener {

    override fun onClick(view: View) {
         val userMapFragment =  this.`$userMapFragment`
         val nextCoordinates =  this.`$nextCoordinates`


        // Clears the previous highlight before a new one is set below, so only one marker stays
        // selected.
        userMapFragment.deSelected()

        val waypointAnnotationView = view as UserMapAnnotationView
        // Type 7 marks a kilometre waypoint
        if (waypointAnnotationView.type == 7) {
            // Takes the first waypoint whose pointName equals the tapped view's, so with duplicate
            // names the earlier entry wins. Every element is cast to UserMapAnnotationView.
            val kmAnnotationView: UserMapAnnotationView? =
                userMapFragment.tripManager.waypointsSet.waypoints.stream()
                    .filter { element: Any? ->
                        waypointAnnotationView.pointName == (element as UserMapAnnotationView).pointName
                    }.findFirst().orElse(null) as UserMapAnnotationView?

            val kmDetailBottomDialogFragment = KMDetailBottomDialogFragment()
            // Runs queued child transactions first, so showNow below works against the manager's
            // current state.
            userMapFragment.childFragmentManager.executePendingTransactions()
            val fragmentManager: FragmentManager = userMapFragment.childFragmentManager
            if (!kmDetailBottomDialogFragment.isAdded()) {
                // showNow commits at once, so the dialog is attached before the show calls that
                // follow fill it in.
                kmDetailBottomDialogFragment.showNow(
                    fragmentManager,
                    "kmDetailBottomDialogFragment"
                )
                // The next point's timestamp is formatted to minutes, for example "2024-05-01
                // 14:30".
                kmDetailBottomDialogFragment.showArrivalTime(
                    TimeUtil.timeStamp2Date(
                        nextCoordinates.timestamp,
                        "yyyy-MM-dd HH:mm"
                    )
                )
                kmDetailBottomDialogFragment.showKMIconView(kmAnnotationView!!.pointName)
                kmDetailBottomDialogFragment.showKMPoint(kmAnnotationView.point)
                kmDetailBottomDialogFragment.setOnKMDetailBottomDialogListener(DetailDialogDestroyListener(userMapFragment))
            }
            kmAnnotationView!!.isSelected = true
            // Stored so the next deSelected call can clear this marker.
            userMapFragment.lastUserMapAnnotationView = kmAnnotationView
        }
    }
}
