/*
 * When the finish animation ends, posts a TripResponseRunnable to the Journey view. It processes
 * the trip response with the handler's showFinishActivity flag. The other animator callbacks do
 * nothing.
 */
package com.ixrotix.user.fragment

import android.animation.Animator

import com.ixrotix.basenetwork.bean.BaseResponse

internal class TripAnimatorListener(
    val finishHandler: TripFinishHandler,
    private val baseResponse: BaseResponse<*>?
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        finishHandler.outer.Journey.post(TripResponseRunnable(this,
            baseResponse,
            finishHandler.showFinishActivity))
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
