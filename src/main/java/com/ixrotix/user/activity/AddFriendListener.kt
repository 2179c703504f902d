/*
 * Handles both buttons of a friend-request MessageDialog. Each button closes the dialog, removes
 * the request from the shared BaseActivity.tmpFriendBeanList, and reports the choice through
 * addFriendsHandle with the friend's id.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.bean.FriendBean
import com.ixrotix.user.view.MessageDialog

class AddFriendListener(val activity: BaseActivity,val messageDialog: MessageDialog,val friendBean: FriendBean) : MessageDialog.OnClickBottomListener {

    override fun onCannelClick() {
        messageDialog.dismiss()
        BaseActivity.tmpFriendBeanList.remove(friendBean)
        activity.addFriendsHandle("3", friendBean.id)
    }

    override fun onPositiveClick() {
        messageDialog.dismiss()
        BaseActivity.tmpFriendBeanList.remove(friendBean)
        activity.addFriendsHandle("1", friendBean.id)
    }
}
