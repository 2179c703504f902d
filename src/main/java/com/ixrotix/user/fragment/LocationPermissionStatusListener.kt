/*
 * On any result other than AUTHORIZED, shows the location-permission dialog with that status. It
 * is skipped when either it or the general permission dialog is already added, so only one of them
 * appears at a time.
 */
package com.ixrotix.user.fragment

import android.util.Log

import com.ixrotix.user.util.AppPermissionUtil

internal class LocationPermissionStatusListener(private val `this$outer`: UserMapFragment) :
    AppPermissionUtil.AppPermissionResultInterface {
    override  fun statusResult(authorizedStatusEnum: AppPermissionUtil.AppPermissionEnum) {
        if (authorizedStatusEnum != AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            // Flushing pending transactions first makes isAdded reflect dialogs shown a moment
            // earlier, which avoids a duplicate show.
            `this$outer`.childFragmentManager.executePendingTransactions()
            if (!`this$outer`.permissionDialogFragment.isAdded &&
                !`this$outer`.userMapLocationPermissionDialogFragment.isAdded) {
                Log.d("UserMapFragment", "checkPermissionForStartTripToForegroundNoTriping: ")
                if (`this$outer`.childFragmentManager !== null) {
                    // The status is handed to the dialog before it is shown.
                    `this$outer`.userMapLocationPermissionDialogFragment.setPermissionEnum(
                        authorizedStatusEnum)
                    `this$outer`.childFragmentManager.executePendingTransactions()
                    `this$outer`.userMapLocationPermissionDialogFragment.show(
                        `this$outer`.childFragmentManager,
                        "permissionDialogFragment")
                }
            }
        }
    }
}
