package com.ixrotix.user.activity

import com.litao.slider.widget.TipViewContainer
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl

class BaseActivityLambda15 : Runnable {
    val classId: Int

    val target: Any

    constructor(target: Any, classId: Int) : super() {
        this.classId = classId
        this.target = target
    }

    /**
     * classId picks both the action and the cast of target, so a target of the wrong type throws
     * ClassCastException. Every id above 2 is treated as a ScaleBarImpl.
     */
    public open override fun run() {
        when (classId) {
            0 -> (target as BaseActivity).dismissNonBackProgress()

            1 -> TipViewContainer.`$r8$lambda$AHLt2LaA69u2UPQbzlAHVKpHYqs`(target as TipViewContainer)
            2 -> CameraAnimationsPluginImpl.`$r8$lambda$Q1xLlWoVQ16QyJTQHFZvvXRplO4`(target as CameraAnimationsPluginImpl)
            else -> (target as ScaleBarImpl).requestLayout()
        }
    }
}
