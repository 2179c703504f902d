/*
 * Runnable whose classId picks its job: non-zero hides the non-back progress, zero deletes every
 * plan polyline annotation.
 */
package com.ixrotix.user.fragment

class UserMapFragmentLambda5(private val fragment: UserMapFragment, private val classId: Int) : Runnable {
    override fun run() {
        if (classId != 0) {
            fragment.dismissNonBackProgress()
            return
        }
        fragment.planPolylineAnnotationManager.deleteAll()
    }
}
