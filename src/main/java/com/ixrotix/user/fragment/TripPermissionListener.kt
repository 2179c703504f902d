/*
 * Receives the outcome of the start-trip permission check and takes one of three paths. Full
 * permission goes on to the rescue-area boundary check. A missing rescue Wi-Fi sends the user to
 * the saved-Wi-Fi screen. Every other result, null included, opens the permission dialog with that
 * status.
 */
package com.ixrotix.user.fragment

import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.manager.BoundaryCheckDialogManager
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.util.NetworkUtil
import com.ixrotix.user.util.RescueAreaUtils

class TripPermissionListener(
    val startListener: PlanPathStartListener,
    val hikingBean: EditRouteRowBean
) : AppPermissionUtil.AppPermissionResultInterface {
    override fun statusResult(status: AppPermissionUtil.AppPermissionEnum?) {
        if (status == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            Log.e("UserMapFragment", "statusResult: 权限全部满足")
            BoundaryCheckDialogManager.showBeyondRescueAreaDialog(
                RescueAreaUtils.checkBeyondRescueArea(UserManager.getInstance().currentLocation),
                TripBoundaryCallback(this, hikingBean, startListener.plaPathCardDialog),
                startListener.routeListener.mapFragment.activity
            )
        } else if (status == AppPermissionUtil.AppPermissionEnum.UN_RESCUE_WIFI) {
            startListener.routeListener.mapFragment.apply {
                // The launcher is stored on the fragment so that TripResultCallback can unregister
                // it when the screen returns. activity must be non-null here.
                launcher = activity!!.activityResultRegistry.register(
                    "startTripFlag",
                    ActivityResultContracts.StartActivityForResult(),
                    TripResultCallback(this@TripPermissionListener)
                )
                launcher?.launch(NetworkUtil.getSaveWifiIntent())
            }
        } else {
            startListener.routeListener.mapFragment.apply {
                // Pending fragment transactions run first so isAdded sees a dialog that was added
                // but not yet committed, which keeps it from being shown twice.
                childFragmentManager.executePendingTransactions()
                if (!permissionDialogFragment.isAdded) {
                    permissionDialogFragment.showNow(
                        childFragmentManager,
                        "permissionDialogFragment"
                    )
                    permissionDialogFragment.checked(status)
                }
            }
        }
    }
}
