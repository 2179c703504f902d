package com.ixrotix.user.fragment

/**
 * The classId value picks the action: nonzero dismisses progress, zero clears plan polylines.
 */
class UserMapFragmentLambda5(private val fragment: UserMapFragment, private val classId: Int) : Runnable {
    override fun run() {
        if (classId != 0) {
            val fragment = fragment
            fragment.dismissNonBackProgress()
            return
        }
        val fragment = fragment
        fragment.planPolylineAnnotationManager.deleteAll()
    }
}
