/*
 * Runnable whose classId picks its job: non-zero shows the non-back progress, zero deletes every
 * trip-plan polyline annotation.
 */
package com.ixrotix.user.fragment

class UserMapFragmentLambda6(private val fragment: UserMapFragment, private val classId: Int) : Runnable {
    override fun run() {
        if (classId != 0) {
            fragment.showNonBackProgress()
            return
        }
        fragment.tripPlanPolylineAnnotationManager.deleteAll()
    }
}
