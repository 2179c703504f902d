/*
 * Runs after the boundary-check dialog to start the trip. It posts work to the finish view and
 * requests wind direction for paragliding trips. It then sends a status change with the current
 * coordinates, and ChangeStatusObserver handles the reply.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.api.Api
import com.ixrotix.user.bean.enums.IdentityStatus
import com.ixrotix.user.bean.enums.TripTypeStatus
import com.ixrotix.user.manager.BoundaryCheckDialogManager

internal class ChangeStatusCallback(
    private val permissionResult: StartTripPermissionResult,
    private val tripType: String?,
    private val tripId: Int
) : BoundaryCheckDialogManager.CallbackListener {
    override fun execute() {
        permissionResult.`this$outer`.tvFinish.post(UserMapFragmentLambda6(permissionResult.`this$outer`, 1))
        if (TripTypeStatus.init(tripType) == TripTypeStatus.PARAGLIDING) {
            permissionResult.`this$outer`.getWindDirectionRequest(true)
        }
        // Coordinates stay empty strings when no location is known, so the request is still sent.
        var longitude = ""
        var latitude = ""
        val coordinate = permissionResult.`this$outer`.userManager.currentLocation
        if (coordinate != null) {
            longitude = coordinate.longitude.toString() + ""
            latitude = coordinate.latitude.toString() + ""
        }
        // Status goes as the string "1"; the last flag is true only for a visitor identity.
        Api.getInstance(permissionResult.`this$outer`.context).changeStatus(
            ChangeStatusObserver(permissionResult),
            tripId,
            "1",
            longitude,
            latitude,
            permissionResult.`this$outer`.userManager.identityStatus == IdentityStatus.VISITOR
        )
    }
}
