/*
 * One type fills three roles: a no-op BoundaryCheckDialogManager callback, a provider of
 * MapboxSpeedInfoComponentContract objects, and a decelerating interpolator. Since the constructor
 * is private, callers use the three shared instances in the companion.
 */
package com.ixrotix.user.activity

import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import com.mapbox.navigation.ui.speedlimit.internal.MapboxSpeedInfoComponentContract
import com.mapbox.navigation.ui.utils.internal.Provider
import com.ixrotix.user.manager.BoundaryCheckDialogManager

class BaseActivityLambda14 private constructor() : Interpolator, Provider<MapboxSpeedInfoComponentContract>,
    BoundaryCheckDialogManager.CallbackListener {
    public open override fun execute() {
        // No action needed.
    }

    /**
     * Each call builds a new contract object; nothing is cached.
     */
    public open override fun get(): MapboxSpeedInfoComponentContract {
        return MapboxSpeedInfoComponentContract()
    }

    public open override fun getInterpolation(f: Float): Float {
        // The named easing curve is evaluated as a Double and narrowed back to a Float.
        return Easing.getInterpolator("decelerate").get(f.toDouble()).toFloat()
    }

    companion object {
        @JvmField
        val INTERPOLATOR_INSTANCE = BaseActivityLambda14()

        @JvmField
        val PROVIDER_INSTANCE = BaseActivityLambda14()

        @JvmField
        val INSTANCE = BaseActivityLambda14()
    }
}
