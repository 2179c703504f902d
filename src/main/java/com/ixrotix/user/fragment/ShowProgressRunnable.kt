/*
 * Shows the outer fragment's non-back progress when posted to run.
 */
package com.ixrotix.user.fragment

internal class ShowProgressRunnable(private val progressHandler: MapProgressHandler) : Runnable {
    override fun run() {
        progressHandler.`this$outer`.showNonBackProgress()
    }
}
