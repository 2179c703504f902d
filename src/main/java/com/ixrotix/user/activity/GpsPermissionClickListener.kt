/*
 * Checks GPS permission before placing a call from the friend push dialog. With all permissions
 * granted, it tests the current location against the rescue area. Outside the area, the boundary
 * SOS dialog is shown; inside, the message is marked handled and the call goes through the main
 * screen or a call dialog. Any other permission result shows the permission dialog fragment with
 * that state.
 */
package com.ixrotix.user.activity

import android.util.Log
import android.view.View
import com.ixrotix.user.application.MyApplication
import com.ixrotix.user.bean.PushBean
import com.ixrotix.user.fragment.AlarmCallbacks
import com.ixrotix.user.manager.BoundaryCheckDialogManager
import com.ixrotix.user.util.ActivityUtil
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.util.RescueAreaUtils

class GpsPermissionClickListener(
    private val activity: BaseActivity,
    private val bean: PushBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppPermissionUtil.checkPermissionForGps(object :
            AppPermissionUtil.AppPermissionResultInterface {
            override fun statusResult(ape: AppPermissionUtil.AppPermissionEnum) {
                when (ape) {
                    AppPermissionUtil.AppPermissionEnum.AUTHORIZED -> {
                        Log.e(activity.TAG, "statusResult: 权限全部满足")
                        // 判断当前位置是否超出救援范围
                        val lastLocation = activity.userManager.getCurrentLocation()
                        // A true result routes to the boundary dialog with a wrapped
                        // FriendDialogCallback, and the friend dialog stays open in that branch.
                        val checkBeyondRescueArea = RescueAreaUtils.checkBeyondRescueArea(lastLocation)
                        if (checkBeyondRescueArea) {
                            BoundaryCheckDialogManager.showBeyondRescueAreaSOSDialog(checkBeyondRescueArea, AlarmCallbacks(BaseActivity.FriendDialogCallback(activity)),activity)
                        } else {
                            // The operation status becomes "0" before the call, and the friend
                            // dialog is dismissed last.
                            activity.changeOperationStatus(bean.messageId, "0")
                            if (ActivityUtil.isForeground(MyApplication.getContext(), "MainActivity")) {
                                // 主页在前台时由主页拨打电话
                                BaseActivity.mListener.setCall()
                            } else {
                                activity.showCallDialog()
                            }
                            activity.friendDialog.dismiss()
                        }
                    }
                    else -> {
                        val fragmentManager = activity.supportFragmentManager
                        // Any earlier fragment under the same tag is removed with commitNow and
                        // pending transactions are flushed, so showNow below does not clash with a
                        // stale instance.
                        val fragmentsss = fragmentManager.findFragmentByTag("permissionDialogFragment")
                        if (fragmentsss != null) {
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.remove(fragmentsss)
                            fragmentTransaction.commitNow()
                        }
                        fragmentManager.executePendingTransactions()
                        if (!activity.permissionDialogFragment.isAdded) {
                            activity.supportFragmentManager.also {
                                activity.permissionDialogFragment.showNow(it, "permissionDialogFragment")
                            }
                            // checked runs after showNow, so the fragment is attached when it
                            // receives the permission state.
                            activity.permissionDialogFragment.checked(ape)
                        }
                    }
                }
            }
        }, activity)
    }
}
