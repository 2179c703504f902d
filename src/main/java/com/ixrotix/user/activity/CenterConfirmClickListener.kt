/*
 * Click handler that closes the system dialog, confirms to the center only when the alarm status
 * is CLOSE, and marks the message read in every case.
 */
package com.ixrotix.user.activity

import android.view.View
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.manager.TripManager

 class CenterConfirmClickListener(
    private val activity: BaseActivity,
    private val id: Int,
    private val messageId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.systemDialog.dismiss()
        if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
            activity.centerConfirmStatusCallback(id, messageId)
        }
        activity.changeReadMessageStatus(messageId)
    }
}
