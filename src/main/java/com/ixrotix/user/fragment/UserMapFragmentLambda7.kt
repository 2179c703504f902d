/*
 * Runnable with two jobs picked by classId. A non-zero id starts the trip permission check, which
 * reports back through UserMapFragmentPermissionCallback. Zero refreshes data after the network
 * recovers.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.activity.BaseActivity
import com.ixrotix.user.application.MyApplication
import com.ixrotix.user.service.LogService
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.util.NetworkUtil

class UserMapFragmentLambda7(private val fragment: UserMapFragment, private val classId: Int) : Runnable {
    override fun run() {
        if (classId != 0) {
            // The nullable cast passes null when the fragment has no activity, but it throws when
            // the activity is not a BaseActivity.
            AppPermissionUtil.checkPermissionForStartTrip(
                UserMapFragmentPermissionCallback(fragment),
                fragment.activity as BaseActivity?
            )
            return
        }
        // The refresh runs only in the foreground, with some network type present and BaseActivity
        // reporting internet. The current trip, the log upload and the weather then run in that
        // order.
        if (!MyApplication.isBackground() && NetworkUtil.getNetworkState(fragment.mContext) != NetworkUtil.NONE) {
            if (BaseActivity.internetConnected) {
                fragment.getCurrentTrip()
                LogService.uploadLog(fragment.mContext, "networkRecovery")
                fragment.getWeather()
            }
        }
    }
}
