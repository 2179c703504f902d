/*
 * Runs one of three progress actions chosen by classId. With 0, it shows the activity's non-back
 * progress. With 1 or any other id, it hides that progress, on a StartTripObserver's activity or
 * on a HistoryTripStartObserver's fragment.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.fragment.HistoryTripStartObserver

class BaseActivityLambda17 : Runnable {
    val classId: Int

    val target: Any

    constructor(target: Any, classId: Int) : super() {
        this.classId = classId
        this.target = target
    }

    public open override fun run() {
        when (classId) {
            0 -> (target as BaseActivity).showNonBackProgress()
            1 -> (target as StartTripObserver).activity.dismissNonBackProgress()
            else -> (target as HistoryTripStartObserver).fragment.dismissNonBackProgress()
        }
    }
}
