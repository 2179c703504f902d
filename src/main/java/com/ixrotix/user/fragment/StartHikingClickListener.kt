/*
 * Turns the hour chosen in the start-hiking dialog into a trip start. A positive hour starts a
 * quick trip of that many hours and zero minutes. Zero or less opens the other-hour dialog for a
 * custom time.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.enums.TripTypeStatus
import com.ixrotix.user.view.StartHikingDialogFragment

internal class StartHikingClickListener(
    private val `this$outer`: UserMapFragment,
    private val tripTypeStatus: TripTypeStatus,
    private val bean: EditRouteRowBean?,
    private val startOfRoute: Boolean
) :
    StartHikingDialogFragment.OnStartHikingClickListener {
    /**
     * Always false, so starts from here never ignore an existing trip.
     */
    private val ignoreExistTrip = false
    override fun startHiking(hour: Int) {
        if (hour > 0) {
            // For example, hour 2 sends 2 h 0 min; the route flag is true only when a route bean
            // was given.
            `this$outer`.fastTripRequest(
                `this$outer`.fastStartTripRequestBean(
                    ignoreExistTrip,
                    tripTypeStatus,
                    bean,
                    hour,
                    0
                ), ignoreExistTrip,
                tripTypeStatus,
                bean,
                hour,
                0,
                bean != null,
                startOfRoute
            )
        } else {
            `this$outer`.showStartTripOtherHourDialog(
                ignoreExistTrip,
                tripTypeStatus,
                bean,
                startOfRoute
            )
        }
    }
}
