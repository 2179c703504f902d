/*
 * Final step of starting a planned hike. When the boundary-check manager calls execute, the
 * selected route is started on the map fragment and the route card closes.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.manager.BoundaryCheckDialogManager
import com.ixrotix.user.view.PlanPathCardDialogFragment

class TripBoundaryCallback(
    private val listener: TripPermissionListener,
    private val bean: EditRouteRowBean,
    private val dialog: PlanPathCardDialogFragment
) : BoundaryCheckDialogManager.CallbackListener {
    override fun execute() {
        listener.startListener.routeListener.mapFragment.showStartPlanRoute(bean, true)
        dialog.dismiss()
    }
}
