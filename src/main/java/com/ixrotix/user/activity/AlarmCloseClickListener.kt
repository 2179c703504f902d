/*
 * Closes the system dialog for an alarm message and confirms it to the center. If an alarm is
 * still active, the user is asked first. When TripManager reports AlarmStatus.CLOSE, the
 * confirmation runs at once; otherwise a second MessageDialog must be accepted before the same
 * three steps run.
 */
package com.ixrotix.user.activity

import android.view.View
import com.ixrotix.user.R
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.manager.TripManager
import com.ixrotix.user.view.MessageDialog

 class AlarmCloseClickListener(
    private val activity: BaseActivity,
    private val id: Int,
    private val messageId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only a closed alarm skips the extra prompt; any other status goes through the
        // confirmation dialog below.
        if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
            activity.systemDialog.dismiss()
            activity.centerConfirmStatusCallback(id, messageId)
            activity.changeReadMessageStatus(messageId)
        } else {
            val dialog = MessageDialog(activity)
            dialog.apply {
                setTitle(activity.getString(R.string.sos_call_close_call))
                setMessage(null)
                setPositive(activity.getString(R.string.sos_user_define))
                setCancel(activity.getString(R.string.sos_user_cancel))
                setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dialog.dismiss()
                        activity.systemDialog.dismiss()
                        activity.centerConfirmStatusCallback(id, this@AlarmCloseClickListener.messageId)
                        activity.changeReadMessageStatus(this@AlarmCloseClickListener.messageId)
                    }

                    // Cancel closes only this prompt, leaving the system dialog open and the
                    // message unread.
                    override fun onCannelClick() {
                        dialog.dismiss()
                    }
                }).show()
            }
        }
    }

}
