/*
 * Restyles the map header for the network state. When connected it shows the normal title in dark
 * text on white. When disconnected it shows the no-network title in white on red and selects the
 * no-network bar. The alarm ID background depends only on whether an alarm ID exists.
 */
package com.ixrotix.user.fragment

import android.content.Context
import android.widget.TextView
import com.ixrotix.user.R
import com.ixrotix.user.util.StringUtil

class UserMapFragmentLambda21(val `$userMapFragment`: UserMapFragment
, val `$connected`: Boolean
) : Runnable {

    override fun run() {
        val userMapFragment: UserMapFragment = this.`$userMapFragment`
        val connected: Boolean = this.`$connected`
        // Selected means offline, so the bar's selected-state styling shows while disconnected.
        userMapFragment.ll_no_netowrk.setSelected(!connected)
        val tvTitle: TextView = userMapFragment.tv_title
        val mContext: Context = userMapFragment.mContext
        val i = if (connected) R.string.sos_map_hksos else R.string.sos_hksos_no_network
        tvTitle.setText(mContext.getString(i))
        userMapFragment.tv_title.setTextColor(
            if (connected) userMapFragment.mContext.getColor(R.color.text_color_33)
            else userMapFragment.mContext.getColor(R.color.white)
        )
        var color = if (connected) userMapFragment.mContext.getColor(R.color.white)
        else userMapFragment.mContext.getColor(R.color.red)
        userMapFragment.rl_nav.setBackgroundColor(color)
        // Red whenever an alarm ID is set, whatever the connection. The no-network color is used
        // only when the ID is empty.
        color = if (StringUtil.isEmpty(userMapFragment.tripManager.alarmId)) {
            userMapFragment.mContext.getColor(R.color.alarm_no_network_color)
        } else {
            userMapFragment.mContext.getColor(R.color.red)
        }
        userMapFragment.rl_alarm_id_bg.setBackgroundColor(color)
    }
}
