/*
 * Runs once the alarm permissions are granted. It shows a confirmation dialog and, if the user
 * accepts, either raises the alarm online or caches it while the network is down. The dialog lives
 * in the static BaseActivity.alarmDialog, so any earlier one still showing is dismissed before
 * being replaced, and both buttons close it through that same field.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.R
import com.ixrotix.user.bean.enums.AlarmStatus
import com.ixrotix.user.util.NetworkUtil
import com.ixrotix.user.util.permission.OnActivityPermissionCallBack
import com.ixrotix.user.view.MessageDialog

 class AlarmPermissionCallback(private val activity: BaseActivity) : OnActivityPermissionCallBack<BaseActivity>() {

    override fun onSuccess(activity: BaseActivity?, ss: Array<String>) {
        if (null != BaseActivity.alarmDialog && BaseActivity.alarmDialog!!.isShowing) {
            BaseActivity.alarmDialog!!.dismiss()
        }
        // The context and strings come from the activity passed to the constructor, reached
        // through the labelled this rather than the callback's nullable parameter.
        MessageDialog(this.activity.mContext).also { BaseActivity.alarmDialog = it }.apply {
            setTitle(this@AlarmPermissionCallback.activity.getString(R.string.sos_warning_dialog_title))
                .setMessage(this@AlarmPermissionCallback.activity.getString(R.string.sos_warning_dialog_desc))
                .setPositive(this@AlarmPermissionCallback.activity.getString(R.string.sos_user_define))
                .setCancel(this@AlarmPermissionCallback.activity.getString(R.string.sos_user_cancel))
                .setOnClickBottomListener(object : MessageDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        // Offline means NetworkUtil reports NONE or the shared internetConnected
                        // flag is false. In that case the alarm is marked OPEN, the no-network
                        // dialog is shown, and cacheAlarm(true) keeps the alarm for later.
                        if (NetworkUtil.getNetworkState(this@AlarmPermissionCallback.activity.mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
                            // 当前网络不可用
                            this@AlarmPermissionCallback.activity.tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal)
                            this@AlarmPermissionCallback.activity.noNetworkAlarmMessageSendDialog()
                            this@AlarmPermissionCallback.activity.cacheAlarm(true)
                            BaseActivity.alarmDialog!!.dismiss()
                        } else {
                            // When online, a quick alarm task is created if no trip is in
                            // progress, and the trip alarm task otherwise.
                            if (!this@AlarmPermissionCallback.activity.tripManager.isTripping()) {
                                this@AlarmPermissionCallback.activity.createFastAlarmTask()
                            } else {
                                this@AlarmPermissionCallback.activity.createAlarmTask()
                            }
                            BaseActivity.alarmDialog!!.dismiss()
                        }
                    }

                    override fun onCannelClick() {
                        BaseActivity.alarmDialog!!.dismiss()
                    }
                }).show()
        }
    }

    override fun onFail(baseActivity: BaseActivity?) {

    }
}
