/*
 * Reacts to the first-aid dialog closing. While the SOS chat is open, success opens
 * InformationActivity. While it is CLOSE, either callback broadcasts the alarm status through
 * EventHandler instead.
 */
package com.ixrotix.user.fragment

import android.content.Intent
import com.ixrotix.user.activity.InformationActivity
import com.ixrotix.user.bean.enums.SosChatStatus
import com.ixrotix.user.util.EventHandler
import com.ixrotix.user.view.FirstAidDialogFragment

/**
 * 急救弹窗监听
 */
class FirstAidListener(private val mapFragment: UserMapFragment) :
    FirstAidDialogFragment.FirstAidDialogFragmentListener {
    override fun success() {
        mapFragment.apply {
            if (tripManager.sosChatStatus != SosChatStatus.CLOSE) {
                startActivity(Intent(mContext, InformationActivity::class.java))
            } else {
                EventHandler.sendAlarmStatusEventBus()
            }
        }
    }

    /**
     * Dismissal while the chat is open does nothing.
     */
    override fun hidden() {
        if (mapFragment.tripManager.sosChatStatus == SosChatStatus.CLOSE) {
            EventHandler.sendAlarmStatusEventBus()
        }
    }
}
