/*
 * Shows the shared permission dialog for any result other than AUTHORIZED, unless it is already
 * added.
 */
package com.ixrotix.user.fragment

import androidx.fragment.app.FragmentManager

import com.ixrotix.user.util.AppPermissionUtil

internal class PermissionStatusListener(private val `this$outer`: UserMapFragment) :
    AppPermissionUtil.AppPermissionResultInterface {
    override fun statusResult(authorizedStatusEnum: AppPermissionUtil.AppPermissionEnum) {
        if (authorizedStatusEnum != AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            // Pending transactions run first so that isAdded is current.
            `this$outer`.childFragmentManager.executePendingTransactions()
            if (!`this$outer`.permissionDialogFragment.isAdded) {
                val fm: FragmentManager = `this$outer`.childFragmentManager
                // showNow adds the dialog synchronously, so checked then acts on an attached
                // fragment with the current status.
                `this$outer`.permissionDialogFragment.showNow(fm, "permissionDialogFragment")
                `this$outer`.permissionDialogFragment.checked(authorizedStatusEnum)
            }
        }
    }
}
