/*
 * Routes the start-trip permission result into one of three paths. Full authorization checks the
 * current location against the rescue area. It then hands UserMapFragmentTripCallback, holding
 * this object and the route bean, to the boundary dialog manager. UN_RESCUE_WIFI launches the
 * save-Wi-Fi screen, whose result UserMapFragmentResultCallback handles. Every other status shows
 * the fragment's permission dialog.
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

class UserMapFragmentStartTripPermissionCallback(val userMapFragment: UserMapFragment, val bean: EditRouteRowBean?) : AppPermissionUtil.AppPermissionResultInterface {

    override fun statusResult(ape: AppPermissionUtil.AppPermissionEnum) {
        if (ape == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            Log.e("UserMapFragment", "statusResult: 权限全部满足")
            var isBeyondLimit = RescueAreaUtils.checkBeyondRescueArea(UserManager.getInstance().getCurrentLocation())
            BoundaryCheckDialogManager.showBeyondRescueAreaDialog(isBeyondLimit, UserMapFragmentTripCallback(this, bean), userMapFragment.activity);
        } else if (ape == AppPermissionUtil.AppPermissionEnum.UN_RESCUE_WIFI) {
            // The launcher is registered on the activity's registry under the fixed key
            // "startTripFlag", and activity!! throws if the fragment is detached. It is stored on
            // the fragment so the result callback can unregister it.
            userMapFragment.launcher = userMapFragment.activity!!.activityResultRegistry
                .register("startTripFlag", ActivityResultContracts.StartActivityForResult(), UserMapFragmentResultCallback(this))
            userMapFragment.launcher!!.launch(NetworkUtil.getSaveWifiIntent())
        } else {
            with(userMapFragment) {
                childFragmentManager.executePendingTransactions()
                // The isAdded check keeps a repeated status from showing the dialog twice. checked
                // runs after showNow, once the dialog has been added.
                if (!permissionDialogFragment.isAdded) {
                    permissionDialogFragment.showNow(childFragmentManager, "permissionDialogFragment")
                    permissionDialogFragment.checked(ape)
                }
            }
        }
    }
}
