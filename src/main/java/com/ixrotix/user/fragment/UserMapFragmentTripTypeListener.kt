/*
 * Handles the trip type picked in the start trip type dialog. Hiking with a route bean starts a
 * fast trip request at once, building the request bean from the same arguments it then passes
 * alongside. Any other choice, or a missing bean, opens the start hiking dialog and wires a
 * StartHikingClickListener to it.
 */
package com.ixrotix.user.fragment

import android.util.Log
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.enums.TripTypeStatus
import com.ixrotix.user.view.StartHikingDialogFragment
import com.ixrotix.user.view.StartTripTypeDialogFragment

class UserMapFragmentTripTypeListener(val userMapFragment: UserMapFragment, val bean: EditRouteRowBean?, val startOfRoute: Boolean) : StartTripTypeDialogFragment.OnTripTypeClickListener {

    override fun chooseTripType(status: TripTypeStatus?) {
        Log.e("UserMapFragment", "startTripTypeDialogFragment chooseTripType: $status")
        if (status == TripTypeStatus.HIKING && bean!= null){
            // No duration is chosen here: the route's length gives it, as AddTripActivity plans a
            // trail (metres / 60 minutes).
            val minute = (bean.tripLineLength / 60).toInt()
            // startOfRoute is passed through unchanged from this listener's constructor.
            userMapFragment.fastTripRequest(userMapFragment.fastStartTripRequestBean(false, status, bean, 0, minute), false, status, bean, 0, minute, true, startOfRoute)
        } else {
            val hikingDialog = StartHikingDialogFragment()
            userMapFragment.childFragmentManager.executePendingTransactions()
            val fm = userMapFragment.childFragmentManager
            if (!hikingDialog.isAdded) {
                hikingDialog.showNow(fm, "startHikingDialogFragment")
            }
            // The listener is attached after showNow. A null status becomes
            // TripTypeStatus.UNKNOWN, and the bean may still be null here.
            hikingDialog.setStartHikingClickListener(StartHikingClickListener(userMapFragment, status ?: TripTypeStatus.UNKNOWN, bean, startOfRoute))
        }
    }
}
