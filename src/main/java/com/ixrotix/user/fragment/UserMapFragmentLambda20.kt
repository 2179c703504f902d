/*
 * Updates the rescue Wi-Fi flag and redraws the alarm UI in the IN_RESCUE state. Both happen only
 * when the flag actually changes, so repeated reports of the same value cause no redraw.
 */
package com.ixrotix.user.fragment

import com.ixrotix.user.bean.enums.AlarmStatus

class UserMapFragmentLambda20(val `$userMapFragment`: UserMapFragment
, val `$wifi`: Boolean
) : Runnable {

    override fun run() {
        val userMapFragment: UserMapFragment = this.`$userMapFragment`
        val wifi: Boolean = this.`$wifi`
        if (userMapFragment.rescueWifiConnected != wifi) {
            userMapFragment.rescueWifiConnected = (wifi)
            userMapFragment.updateAlarmStatusUI(AlarmStatus.IN_RESCUE)
        }
    }
}
