/*
 * Runs one of two UI actions chosen by classId. 0 opens the fragment's path bottom sheet with
 * true. Any other value sets an InformationActivity title to the no-network rescue text.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.R
import com.ixrotix.user.activity.InformationActivity

class UserMapFragmentLambda11(val uinInvoke: Any, val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                var `$uinInvoke`: UserMapFragment = this.uinInvoke as UserMapFragment
                `$uinInvoke`.showPathBottomDialogFragment(true)
                return
            }
            else -> {
                var `$uinInvoke`: InformationActivity = this.uinInvoke as InformationActivity
                `$uinInvoke`.tvTitleBase.text = `$uinInvoke`.getString(R.string.sos_rescue_group_no_network)
            }
        }
    }
}
