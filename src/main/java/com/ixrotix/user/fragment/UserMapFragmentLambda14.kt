/*
 * Runs one of three tasks chosen by classId, and each task reads the two Any slots as different
 * types. 0 takes a marker view off the map and out of the fragment's list. 1 tells a GNSS status
 * callback that it has stopped, but only if the executor still matches. Any other value logs a
 * fragment strict-mode violation and rethrows it.
 */
package com.ixrotix.user.fragment

import android.util.Log
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.strictmode.Violation
import com.ixrotix.user.view.UserMapAnnotationView
import java.util.concurrent.Executor

class UserMapFragmentLambda14(val `$userMapFragment`: Any, val `$annotationView`: Any, val classId: Int) : Runnable {

    /**
     * Needed to reach the library's non-public members in the other branch.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun run() {
        when (classId) {
            0 -> {
                val userMapFragment: UserMapFragment = this.`$userMapFragment` as UserMapFragment
                val annotationView: UserMapAnnotationView = this.`$annotationView` as UserMapAnnotationView
                // The marker is removed from the map and then from the list, which keeps both in
                // step.
                userMapFragment.viewAnnotationManager.removeViewAnnotation(annotationView)
                userMapFragment.viewAnnotationList.remove(annotationView)
                return
            }
            1 -> {
                val `$locationTransport`: LocationManagerCompat.PreRGnssStatusTransport = this.`$userMapFragment` as LocationManagerCompat.PreRGnssStatusTransport
                val `$executor`: Executor? = this.`$annotationView` as Executor?
                if (`$locationTransport`.mExecutor === `$executor`) {
                    `$locationTransport`.mCallback.onStopped()
                }
                return
            }
            else -> {
                val policyName: String? = this.`$userMapFragment` as String?
                val violation: Violation = this.`$annotationView` as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $policyName", violation)
                // Violation is unchecked, so it escapes run() and ends the thread that runs it
                // unless something catches it.
                throw violation
            }
        }
    }
}
