/*
 * After the boundary-check dialog, opens the trip-type dialog of the listener's outer fragment
 * with the given route bean and false.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.manager.BoundaryCheckDialogManager

internal class StartTripTypeCallback(
    private val listener: StartTripPermissionListener,
    private val bean: EditRouteRowBean?
) : BoundaryCheckDialogManager.CallbackListener {
    override fun execute() {
        listener.`this$outer`.showStartTripTypeDialog(bean, false)
    }
}
