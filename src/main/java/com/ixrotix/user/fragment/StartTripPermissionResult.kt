/*
 * Picks the next start-trip step from the permission check result. Full authorization checks the
 * current location against the rescue area and passes ChangeStatusCallback to the boundary dialog,
 * which sends the status change. An UN_RESCUE_WIFI result opens the save-Wi-Fi screen for a
 * result. Any other result shows the permission dialog with that status, but only while the
 * fragment is visible.
 */
package com.ixrotix.user.fragment

import android.util.Log

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager

import com.ixrotix.user.manager.BoundaryCheckDialogManager
import com.ixrotix.user.manager.UserManager
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.util.NetworkUtil
import com.ixrotix.user.util.RescueAreaUtils

internal class StartTripPermissionResult(
    val `this$outer`: UserMapFragment,
    private val tripType: String?,
    private val tripId: Int
) :
    AppPermissionUtil.AppPermissionResultInterface {
    override fun statusResult(authorizedStatusEnum: AppPermissionUtil.AppPermissionEnum) {
        if (authorizedStatusEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            Log.e("UserMapFragment", "statusResult: 权限全部满足")
            val isIn = RescueAreaUtils.checkBeyondRescueArea(
                UserManager.getInstance().currentLocation)
            BoundaryCheckDialogManager.showBeyondRescueAreaDialog(isIn,
                ChangeStatusCallback(this, tripType, tripId),
                `this$outer`.activity)
        } else if (authorizedStatusEnum == AppPermissionUtil.AppPermissionEnum.UN_RESCUE_WIFI) {
            // Registers under the key "startTripFlag" on the activity's result registry, with the
            // result going to AlarmResultCallback wrapping SaveRescueWifiCallback. The activity
            // must be non-null here or the !! throws.
            `this$outer`.launcher =
                `this$outer`.activity!!.activityResultRegistry.register("startTripFlag",
                    ActivityResultContracts.StartActivityForResult(),
                    AlarmResultCallback(UserMapFragment.SaveRescueWifiCallback(`this$outer`), 1))
            `this$outer`.launcher!!.launch(NetworkUtil.getSaveWifiIntent())
        } else {
            // When the fragment is not visible, no dialog is shown and the result is dropped.
            if (`this$outer`.isVisible) {
                `this$outer`.childFragmentManager.executePendingTransactions()
                // Pending transactions are flushed first so that isAdded is current and the dialog
                // is not shown twice.
                if (!`this$outer`.permissionDialogFragment.isAdded) {
                    val fm: FragmentManager = `this$outer`.childFragmentManager
                    `this$outer`.permissionDialogFragment.showNow(fm, "permissionDialogFragment")
                    `this$outer`.permissionDialogFragment.checked(authorizedStatusEnum)
                }
            }
        }
    }
}
