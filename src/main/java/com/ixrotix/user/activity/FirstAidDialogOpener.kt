/*
 * Listener for the alarm-sent success dialog: accepting opens the first-aid fragment, and
 * cancelling only closes the dialog. What follows the fragment depends on the SOS chat status. If
 * it is CLOSE, the alarm status message is sent; otherwise a successful finish opens
 * InformationActivity.
 */
package com.ixrotix.user.activity

import android.content.Intent
import com.ixrotix.user.bean.enums.SosChatStatus
import com.ixrotix.user.view.FirstAidDialogFragment
import com.ixrotix.user.view.MessageDialog

 class FirstAidDialogOpener(val activity: BaseActivity) : MessageDialog.OnClickBottomListener {

    override fun onPositiveClick() {
        BaseActivity.alarmMessageSuccessDialog.dismiss()
        val fragment = FirstAidDialogFragment(false)
        // Pending transactions are flushed so the isAdded check sees committed fragment state
        // before showNow.
        activity.supportFragmentManager.executePendingTransactions()
        val supportFragmentManager = activity.supportFragmentManager
        if (!fragment.isAdded) {
            fragment.showNow(supportFragmentManager, "firstAidDialogFragment")
            fragment.setFirstAidDialogFragmentListener(object : FirstAidDialogFragment.FirstAidDialogFragmentListener {
                // Hiding the fragment sends the alarm status message only when chat is CLOSE;
                // otherwise it does nothing.
                override fun hidden() {
                    if (activity.tripManager.getSosChatStatus() == SosChatStatus.CLOSE) {
                        activity.sendAlarmStatusMessage()
                    }
                }

                override fun success() {
                    if (activity.tripManager.getSosChatStatus() != SosChatStatus.CLOSE) {
                        activity.startActivity(Intent(activity.mContext, InformationActivity::class.java))
                    } else {
                        activity.sendAlarmStatusMessage()
                    }
                }
            })
        }
    }

    override fun onCannelClick() {
        BaseActivity.alarmMessageSuccessDialog.dismiss()
    }
}
