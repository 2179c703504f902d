/*
 * Handles the result of a multi-permission request for the activity's photos. On grant it calls
 * setPhotos and clears slot 0 of a flag array owned by the caller; on denial it maps each denied
 * permission to an app permission enum and shows a permission dialog for it.
 */
package com.ixrotix.user.activity

import com.blankj.utilcode.util.PermissionUtils
import com.ixrotix.user.util.AppPermissionUtil
import com.ixrotix.user.view.PermissionDialogFragment

class InformationActivityFullPermissionCallback(
    private val activity: InformationActivity, private val flag: BooleanArray
) : PermissionUtils.FullCallback {
    override fun onGranted(permissionsGranted: List<String>) {
        activity.setPhotos()
        // The array is shared with the caller, so this write is how the caller learns the request
        // finished.
        flag[0] = false
    }

    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
        // Only the plain denied list is walked; a new dialog is shown per entry, so two denials
        // give two dialogs.
        for (p: String in permissionsDenied) {
            // Unknown permission strings map to null, and that null is still passed to checked.
            val permission: AppPermissionUtil.AppPermissionEnum? = when (p) {
                "android.permission.CAMERA" -> AppPermissionUtil.AppPermissionEnum.UN_CAMERA
                "android.permission.WRITE_EXTERNAL_STORAGE" -> AppPermissionUtil.AppPermissionEnum.UN_FILE
                "android.permission.READ_EXTERNAL_STORAGE" -> AppPermissionUtil.AppPermissionEnum.UN_PHOTO
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO" -> {
                    AppPermissionUtil.AppPermissionEnum.UN_PHOTO
                }
                else -> null
            }
            val permissionDialog = PermissionDialogFragment()
            permissionDialog.showNow(activity.supportFragmentManager, "permissionDialogFragment")
            permissionDialog.checked(permission)
        }
    }
}
