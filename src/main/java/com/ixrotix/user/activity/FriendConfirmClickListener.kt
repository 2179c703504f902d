/*
 * Click handler that sets the push message's operation status to "0", reports the citizen id
 * through friendsStatusCallback, then closes the friend dialog.
 */
package com.ixrotix.user.activity

import android.view.View
import com.ixrotix.user.bean.PushBean

class FriendConfirmClickListener(
    private val activity: BaseActivity,
    private val bean: PushBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.changeOperationStatus(bean.messageId, "0")
        activity.friendsStatusCallback(bean.citizenId)
        activity.friendDialog.dismiss()
    }

}
