/*
 * Handles the alarm confirmation dialog for a UserMapFragment. Confirm records the alarm locally
 * when offline, or starts an alarm task chosen by whether a trip is running. Cancel only closes
 * the dialog.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.activity.BaseActivity
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.util.NetworkUtil
import com.ixrotix.user.view.MessageDialog

class CreateAlarmListener(
    private val mapFragment: UserMapFragment,
    private val messageDialog: MessageDialog,
    private val from: String
) : MessageDialog.OnClickBottomListener {
    override fun onPositiveClick() {
        mapFragment.apply {
            showNonBackProgress()
            // Offline means NetworkUtil reports NONE or the app-wide connected flag is false. That
            // branch marks the alarm OPEN, caches it locally and is the only one that hides the
            // progress here.
            if (NetworkUtil.getNetworkState(mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
                messageDialog.dismiss()
                dismissNonBackProgress()
                tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal)
                cacheAlarm(true)
                if (tripManager.isQuickTripCaching) {
                    tripManager.setQuickAlarmCaching(true)
                }
                noNetworkAlarmMessageSendDialog()
                alarmCheckPermission()
                sendAlarmStatusMessage()
            } else {
                if (tripManager.isTripping) {
                    createAlarmTask(from)
                } else {
                    createFastAlarmTask(from)
                }
                messageDialog.dismiss()
            }
        }

    }

    override fun onCannelClick() {
        messageDialog.dismiss()
    }

}
