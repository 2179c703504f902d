/*
 * When run, logs the IOException's message at debug level behind a prefix saying a network file
 * download failed.
 */
package com.ixrotix.user.activity

import android.util.Log
import java.io.IOException

class IoErrorLogRunnable(private val e: IOException) : Runnable {
    override fun run() {
        Log.d(
            "InformationActivity",
            StringBuilder().append("下载网络文件报错：").append(e.message)
                .toString()
        )
    }
}
