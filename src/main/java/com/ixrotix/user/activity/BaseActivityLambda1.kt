package com.ixrotix.user.activity

import android.content.DialogInterface
import android.view.KeyEvent
import com.ixrotix.user.bean.PushBean

class BaseActivityLambda1 : DialogInterface.OnKeyListener {
    val activity: BaseActivity

    val bean: PushBean

    public constructor(activity: BaseActivity, bean: PushBean) : super() {
        this.activity = activity
        this.bean = bean
    }

    /**
     * On a back key press (its down event, with no auto-repeat), sets this message's operation
     * status to "0". Returning false leaves normal back handling to the dialog.
     */
    public open override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            activity.changeOperationStatus(bean.messageId, "0")
        }
        return false
    }
}
