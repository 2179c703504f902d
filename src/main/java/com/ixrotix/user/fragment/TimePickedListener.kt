/*
 * Handles the custom start time. A picked 00:00 reopens the other-hour dialog, and any other hour
 * and minute starts a quick trip of that duration, with the flags passed through unchanged.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.bean.enums.TripTypeStatus
import com.ixrotix.user.view.android_picker.wheelpicker.contract.OnTimePickedListener

internal class TimePickedListener(
    private val `this$outer`: UserMapFragment,
    private val ignoreExistTrip: Boolean,
    private val tripTypeStatus: TripTypeStatus,
    private val bean: EditRouteRowBean?,
    private val startOfRoute: Boolean
) :
    OnTimePickedListener {
    override fun onTimePicked(hour: Int, minute: Int, second: Int) {
        // A zero duration is rejected here; seconds are not checked, so 0:00:30 also reopens the
        // dialog.
        if (hour == 0 && minute == 0) {
            `this$outer`.showStartTripOtherHourDialog(
                ignoreExistTrip,
                tripTypeStatus,
                bean,
                startOfRoute
            )
            return
        }
        // For 1:30, both the request bean and the call get hour 1 and minute 30.
        `this$outer`.fastTripRequest(`this$outer`.fastStartTripRequestBean(ignoreExistTrip,
            tripTypeStatus,
            bean,
            hour,
            minute),
            ignoreExistTrip,
            tripTypeStatus,
            bean,
            hour,
            minute,
            bean != null,
            startOfRoute)
    }
}
