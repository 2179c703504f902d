package com.ixrotix.user.activity

import android.content.DialogInterface
import android.view.KeyEvent
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.manager.TripManager

class BaseActivityLambda0 : DialogInterface.OnKeyListener {
    val activity: BaseActivity

    val statusCode: Int

    val messageId: Int

    public constructor(activity: BaseActivity, statusCode: Int, messageId: Int) : super() {
        this.activity = activity
        this.statusCode = statusCode
        this.messageId = messageId
    }

    /**
     * Acts only on a back key press (its down event, with no auto-repeat). The center
     * confirmation is sent only while the alarm is closed, but the message is marked read either
     * way. Returning false leaves back handling to the dialog.
     */
    public open override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            if (AlarmStatus.CLOSE == TripManager.getInstance().getAlarmStatus()) {
                activity.centerConfirmStatusCallback(statusCode, messageId)
            }
            activity.changeReadMessageStatus(messageId)
        }
        return false
    }
}
