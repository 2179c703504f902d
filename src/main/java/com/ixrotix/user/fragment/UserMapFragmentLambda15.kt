/*
 * Runs one of two tasks chosen by classId. 0 removes a marker view from the map and from the
 * fragment's list. Any other value passes a fragment strict-mode violation to the policy's
 * listener.
 */
package com.ixrotix.user.fragment

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.ixrotix.user.view.UserMapAnnotationView

class UserMapFragmentLambda15(val `$userMapFragment`: Any, val `$annotationView`: Any, val classId: Int) : Runnable {

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun run() {
        when (classId) {
            0 -> {
                val userMapFragment: UserMapFragment = this.`$userMapFragment` as UserMapFragment
                val annotationView: UserMapAnnotationView = this.`$annotationView` as UserMapAnnotationView
                userMapFragment.viewAnnotationManager.removeViewAnnotation(annotationView)
                userMapFragment.viewAnnotationList.remove(annotationView)
                return
            }
            else -> {
                 val policy: FragmentStrictMode.Policy = this.`$userMapFragment` as FragmentStrictMode.Policy
                 // The !! requires the policy to have a listener set, or a NullPointerException is
                 // thrown.
                 policy.listener!!.onViolation(this.`$annotationView` as Violation)
            }
        }
    }
}
