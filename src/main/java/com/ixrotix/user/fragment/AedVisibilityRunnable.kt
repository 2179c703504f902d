/*
 * Applies the AED toggle on the map of the handler's outer fragment, adding or clearing it, then
 * dismisses the non-back progress either way.
 */
package com.ixrotix.user.fragment

internal class AedVisibilityRunnable(private val progressHandler: MapProgressHandler, private val show: Boolean) :
    Runnable {
    override fun run() {
        if (show) {
            progressHandler.`this$outer`.addAedViewAnnotation()
        } else {
            progressHandler.`this$outer`.clearAed()
        }
        progressHandler.`this$outer`.dismissNonBackProgress()
    }
}
