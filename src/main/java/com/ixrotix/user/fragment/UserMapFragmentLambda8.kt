/*
 * Runnable keyed by classId: zero shows the non-back progress; any other value shows the
 * start-activity success dialog.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.StartActivitySuccessDialogFragment

class UserMapFragmentLambda8(private val fragment: UserMapFragment, private val classId: Int) : Runnable {
    override fun run() {
        if (classId == 0) {
            fragment.showNonBackProgress()
            return
        }
        // Pending child transactions are flushed first, so the synchronous showNow commits after
        // them.
        fragment.getChildFragmentManager().executePendingTransactions()
        val fm = fragment.getChildFragmentManager()
        StartActivitySuccessDialogFragment().showNow(fm, "startActivitySuccessDialogFragment")
    }
}
