/*
 * Permission result handler. Once the result is AUTHORIZED, it removes the permission dialog from
 * the fragment's child manager; other results do nothing.
 */
package com.ixrotix.user.fragment

import androidx.fragment.app.Fragment
import com.ixrotix.user.util.AppPermissionUtil

class UserMapFragmentPermissionCallback(val userMapFragment: UserMapFragment) : AppPermissionUtil.AppPermissionResultInterface {
    override fun statusResult(ape: AppPermissionUtil.AppPermissionEnum) {
        if (ape == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
            val manager = userMapFragment.childFragmentManager
            val fragment: Fragment? = manager.findFragmentByTag("permissionDialogFragment")
            if (fragment != null) {
                // commitNow removes the dialog synchronously. The null check covers the case where
                // the dialog was never shown.
                manager.beginTransaction().remove(fragment).commitNow()
            }
        }
    }
}
