/*
 * Both buttons dismiss the alarm-success dialog held statically on UserMapFragment; the positive
 * one then shows a FirstAidDialogFragment, built with false, in the fragment's child fragment
 * manager and attaches a FirstAidListener to it.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.FirstAidDialogFragment
import com.ixrotix.user.view.MessageDialog

class AlarmMessageSuccessListener(private val userMapFragment: UserMapFragment) : MessageDialog.OnClickBottomListener {

    override fun onPositiveClick() {
        UserMapFragment.alarmMessageSuccessDialog.dismiss()
        val firstAidDialogFragment = FirstAidDialogFragment(false)
        // Pending child transactions are flushed first, so showNow commits on a settled fragment
        // manager.
        userMapFragment.childFragmentManager.executePendingTransactions()
        val childFragmentManager = userMapFragment.childFragmentManager
        if (!firstAidDialogFragment.isAdded) {
            firstAidDialogFragment.showNow(childFragmentManager, "firstAidDialogFragment")
            firstAidDialogFragment.setFirstAidDialogFragmentListener(FirstAidListener(userMapFragment))
        }
    }

    override fun onCannelClick() {
        UserMapFragment.alarmMessageSuccessDialog.dismiss()
    }
}
