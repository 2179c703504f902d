/*
 * Runs one of two tasks chosen by classId, which also decides how the two Any slots are cast. 0
 * starts the GPS permission check for the activity and reports back through a listener bound to
 * the fragment. Any other value tells a GNSS status callback that it has started.
 */
package com.ixrotix.user.fragment

import androidx.core.location.LocationManagerCompat
import com.ixrotix.user.activity.BaseActivity
import com.ixrotix.user.util.AppPermissionUtil
import java.util.concurrent.Executor

class UserMapFragmentLambda13(val `$userMapFragment`: Any, val `$baseActivity`: Any, val classId: Int) : Runnable {

    /**
     * Needed to reach the library's non-public members in the other branch.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun run() {
        when (classId) {
            0 -> {
                val userMapFragment: UserMapFragment = this.`$userMapFragment` as UserMapFragment
                val baseActivity: BaseActivity = this.`$baseActivity` as BaseActivity
                // The outcome goes to PermissionStatusListener, which holds the fragment.
                AppPermissionUtil.checkPermissionForGps(PermissionStatusListener(userMapFragment), baseActivity)
                return
            }
            else -> {
                val locationTransport: LocationManagerCompat.PreRGnssStatusTransport = this.`$userMapFragment` as LocationManagerCompat.PreRGnssStatusTransport
                val executor: Executor = this.`$baseActivity` as Executor
                // Identity check: if the transport's executor was swapped after this task was
                // queued, the stale task does nothing.
                if (locationTransport.mExecutor === executor) {
                    locationTransport.mCallback.onStarted()
                }
                return
            }
        }
    }
}
