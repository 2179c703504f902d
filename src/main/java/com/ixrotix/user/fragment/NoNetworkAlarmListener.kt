/*
 * Both buttons dismiss the no-network alarm dialog held statically on UserMapFragment; the
 * positive one also sends an SMS, whose text LocationUtils builds from the fragment's context, to
 * a fixed number.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.util.DeviceUtil
import com.ixrotix.user.util.LocationUtils
import com.ixrotix.user.view.MessageDialog

class NoNetworkAlarmListener(private val userMapFragment: UserMapFragment) : MessageDialog.OnClickBottomListener {

    override fun onPositiveClick() {
        UserMapFragment.noNetworkAlarmMessageDialog.dismiss()
        DeviceUtil.sendSms("+85200000000", LocationUtils.getAlarmSMSContent(userMapFragment.mContext), userMapFragment.mContext)
    }

    override fun onCannelClick() {
        UserMapFragment.noNetworkAlarmMessageDialog.dismiss()
    }
}
