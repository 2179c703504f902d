/*
 * Posts pause-related work for the map fragment. With classId 0 it ends a pause: it measures how
 * long the pause lasted, adds that to the running pause total, clears the pause start, and redraws
 * the pause UI. Any other classId only posts a pause UI redraw onto tvPause's message queue.
 */
package com.ixrotix.user.fragment

import android.util.Log
import com.ixrotix.user.manager.TripManager
import java.util.Date

class UserMapFragmentLambda10(val `$userMapFragment`: UserMapFragment
, val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                 val `$userMapFragment`: UserMapFragment = this.`$userMapFragment`

                Log.d("UserMapFragment", "")

                // 暂停时间差
                var differencePause: Long = 0
                // Null means no pause is running, so the difference below stays 0.
                val pauseTimestamp = if (`$userMapFragment`.tripManager.pauseTimestamp != null) `$userMapFragment`.tripManager.pauseTimestamp else null
                Log.d("UserMapFragment", "pauseTimestamp: 当前时间"+Date().time)
                Log.d("UserMapFragment", "pauseTimestamp: 当前暂停时间"+`$userMapFragment`.tripManager.pauseTimestamp)
                Log.d("UserMapFragment", "pauseTimestamp: 之前暂停总时间"+ TripManager.getInstance().totalPauseDuration)
                // Pause length is now minus the pause start in milliseconds. For example, a start
                // of 4000 and a now of 10000 give 6000.
                differencePause = if (pauseTimestamp != null) (Date().time - pauseTimestamp.toLong()) else 0L
                Log.d("UserMapFragment", "pauseTimestamp: 暂停时间差"+differencePause)

                // Clearing the start stops the same pause from being counted twice if this runs
                // again.
                `$userMapFragment`.tripManager.pauseTimestamp = null // 恢复时间戳置零
                // The total is kept as a string. A previous "2000" plus 6000 is stored as "8000".
                `$userMapFragment`.tripManager.totalPauseDuration = (TripManager.getInstance().totalPauseDuration.toLong() + differencePause).toString()
                `$userMapFragment`.updatePauseUI()
                Log.d("UserMapFragment", "startTrip: 1")
                Log.d("UserMapFragment", "pauseTimestamp: 总暂停时间"+ TripManager.getInstance().totalPauseDuration)
                return
            }
            else -> {
                val `$userMapFragment`: UserMapFragment = this.`$userMapFragment`

                `$userMapFragment`.tvPause.post { `$userMapFragment`.updatePauseUI() }
                return
            }
        }
    }
}
