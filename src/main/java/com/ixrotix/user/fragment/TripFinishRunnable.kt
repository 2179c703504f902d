package com.ixrotix.user.fragment

import android.util.Log

class TripFinishRunnable(private val _this: Any, private val classId: Int) : Runnable {
    override fun run() {
        // classId 0 hides the progress, any other value logs the given text
        when (classId) {
            // The cast must match classId: 0 needs a TripFinishHandler, any other value a String.
            0 -> (_this as TripFinishHandler).outer.dismissNonBackProgress()
            else -> Log.d("InformationActivity", _this as String)
        }
    }
}
