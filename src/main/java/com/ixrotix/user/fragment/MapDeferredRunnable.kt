package com.ixrotix.user.fragment

import androidx.constraintlayout.helper.widget.Carousel

class MapDeferredRunnable(private val _this: Any, private val classId: Int) : Runnable {
    /**
     * Needed to reach the library's non-public members in the other branch.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun run() {
        // classId 0 rechecks the alarm permission, any other value moves the carousel
        when (classId) {
            0 -> {
                // _this must be an AlarmCheckHost when classId is 0 and a Carousel otherwise, or
                // the cast throws.
                val helper = _this as AlarmCheckHost
                helper.outer.alarmCheckPermission()
            }
            else -> {
                val carousel = _this as Carousel
                carousel.mMotionLayout.setTransitionDuration(carousel.mAnimateTargetDelay)
                // Steps backward when the target is below the current index and forward otherwise,
                // using mAnimateTargetDelay as the duration.
                if (carousel.mTargetIndex < carousel.mIndex) {
                    carousel.mMotionLayout.transitionToState(carousel.previousState,
                        carousel.mAnimateTargetDelay)
                } else {
                    carousel.mMotionLayout.transitionToState(carousel.nextState,
                        carousel.mAnimateTargetDelay)
                }
            }
        }
    }
}
