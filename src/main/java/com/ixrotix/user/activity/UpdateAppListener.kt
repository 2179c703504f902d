/*
 * Sends the user to an app store to update, using jumpToHuaWei when DeviceUtil.isHuawei() is true
 * and jumpToGooglePlay otherwise.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.util.DeviceUtil
import com.ixrotix.user.view.NewVersionDialogFragment

class UpdateAppListener (val activity: BaseActivity):NewVersionDialogFragment.NewVersionDialogFragmentListener{

    override fun updateApp() {
        if (DeviceUtil.isHuawei()){
            DeviceUtil.jumpToHuaWei(activity.mContext)
        }else{
            DeviceUtil.jumpToGooglePlay(activity.mContext)
        }
    }

}
