/*
 * Dismisses the given MessageDialog on either button, for dialogs that need no further action.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.view.MessageDialog

class MessageDialogListener(val messageDialog: MessageDialog) :
    MessageDialog.OnClickBottomListener {
    override fun onPositiveClick() {
        messageDialog.dismiss()
    }

    override fun onCannelClick() {
        messageDialog.dismiss()
    }
}
