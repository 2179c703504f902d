/*
 * Callback for a single permission request: on grant it scrolls the chat to the bottom and marks
 * the caller's opened array, and on denial it shows the permission dialog for the enum given at
 * construction.
 */
package com.ixrotix.user.activity

import com.blankj.utilcode.util.PermissionUtils
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.view.PermissionDialogFragment

class InformationActivityPermissionCallback(
    private val activity: InformationActivity,
    private val opened: BooleanArray,
    private val permissionEnum: AppPermissionUtil.AppPermissionEnum
) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        /* 滚动到聊天区底部 */
        activity.scrollToBottom()
        // Setting slot 0 reports the grant back to the caller that owns the array.
        opened[0] = true
    }

    override fun onDenied() {
        /* 打开权限提示框 */
        val permissionDialog = PermissionDialogFragment()
        permissionDialog.showNow(activity.supportFragmentManager, "permissionDialogFragment")
        permissionDialog.checked(permissionEnum)
    }
}
