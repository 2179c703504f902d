/*
 * Runs one of two actions chosen by classId. With 0, it hides the activity's non-back progress;
 * with any other id, it asks a ScaleBarImpl target to lay out again.
 */
package com.ixrotix.user.activity

import com.mapbox.maps.plugin.scalebar.ScaleBarImpl

class BaseActivityLambda15 : Runnable {
    val classId: Int

    val target: Any

    constructor(target: Any, classId: Int) : super() {
        this.classId = classId
        this.target = target
    }

    public open override fun run() {
        when (classId) {
            0 -> (target as BaseActivity).dismissNonBackProgress()
            // ids 1 and 2 (library-internal TipViewContainer / CameraAnimationsPluginImpl lambdas) dropped
            else -> (target as ScaleBarImpl).requestLayout()
        }
    }
}
