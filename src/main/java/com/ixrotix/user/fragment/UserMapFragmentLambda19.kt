package com.ixrotix.user.fragment

import com.ixrotix.user.R
import com.ixrotix.user.view.MessageDialog

/**
 * Shows the warning dialog with confirm and cancel buttons. The dialog itself and action are
 * handed to the CreateAlarmListener button listener.
 */
class UserMapFragmentLambda19(val `$userMapFragment`: UserMapFragment
, val `$action`: String?
) : Runnable {

    override fun run() {
        val userMapFragment: UserMapFragment = this.`$userMapFragment`
        val action: String? = this.`$action`

        val messageDialog = MessageDialog(userMapFragment.mContext)
        messageDialog.setTitle(userMapFragment.getString(R.string.sos_warning_dialog_title)).setMessage(userMapFragment.getString(R.string.sos_warning_dialog_desc)).setPositive(userMapFragment.getString(R.string.sos_user_define)).setCancel(userMapFragment.getString(R.string.sos_user_cancel)).setOnClickBottomListener(CreateAlarmListener(userMapFragment, messageDialog, action ?: "")).show()
    }
}
