/*
 * Closes the running-trip notice; both buttons only dismiss it, so nothing else happens.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.view.MessageDialog

class TrippingDialogListener (private val messageDialog: MessageDialog): MessageDialog.OnClickBottomListener {
    override fun onCannelClick() {
        messageDialog.dismiss()
    }

    override fun onPositiveClick() {
        messageDialog.dismiss()
    }
}
