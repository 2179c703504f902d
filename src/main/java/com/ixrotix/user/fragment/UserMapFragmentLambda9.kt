/*
 * Runnable keyed by classId. Non-zero sets the finish label's visibility from the trip state. Zero
 * posts another runnable onto the no-network layout.
 */
package com.ixrotix.user.fragment

import android.view.View
import com.ixrotix.user.bean.enums.AlarmStatus

class UserMapFragmentLambda9(private val fragment: UserMapFragment, private val classId: Int) : Runnable {
    override fun run() {
        if (classId != 0) {
            // The finish label is visible only while a trip is running with alarm status CLOSE.
            // Every other case hides it with GONE, which also frees its layout space.
            if (fragment.tripManager.isTripping && fragment.tripManager.getAlarmStatus() == AlarmStatus.CLOSE) {
                val tvFinish = fragment.tvFinish
                tvFinish.setVisibility(View.VISIBLE)
            } else {
                val tvFinish = fragment.tvFinish
                tvFinish.setVisibility(View.GONE)
            }
            return
        }
        val llNoNetowrk = fragment.ll_no_netowrk
        // post defers UserMapFragmentLambda10 with classId 1 until the view's message queue runs
        // it.
        llNoNetowrk.post(UserMapFragmentLambda10(fragment, 1))
    }
}
