/*
 * Runs the work chosen by classId. With 0, it shows the activity's non-back progress. With 1, it
 * refreshes a viewport debugger's camera center and then its padding. Any other id runs a UDP send
 * loop on the calling thread.
 */
package com.ixrotix.user.activity

import android.util.Log
import com.mapbox.navigation.ui.maps.camera.data.debugger.MapboxNavigationViewportDataSourceDebugger
import com.ixrotix.user.socketServer.UdpClientThread

class BaseActivityLambda16 : Runnable {
    val classId: Int

    val target: Any

    constructor(target: Any, classId: Int) : super() {
        this.classId = classId
        this.target = target
    }

    public open override fun run() {
        when (classId) {
            0 -> (target as BaseActivity).showNonBackProgress()
            1 -> {
                val debugger = target as MapboxNavigationViewportDataSourceDebugger
                debugger.updateMapCameraCenter()
                debugger.updateMapPadding()
            }
            else -> {
                val thread = target as UdpClientThread
                // Keep sending every two seconds while the client is running
                while (thread.isRunning) {
                    Log.d("UdpClientThread", "sendSocket isRunning: " + thread.isRunning)
                    thread.sendSocket()
                    try {
                        Thread.sleep(2000L)
                    } catch (e: InterruptedException) {
                        Log.d("UdpClientThread", "sendSocket ex: $e")
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
