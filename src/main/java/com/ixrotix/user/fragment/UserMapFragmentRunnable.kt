package com.ixrotix.user.fragment

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar

/**
 * classifyId decides what obj is: 0 means FastAlarmTaskObserver, anything else a
 * ContentLoadingProgressBar. A mismatched pair throws ClassCastException.
 */
class UserMapFragmentRunnable(private val obj: Any, private val classifyId: Int): java.lang.Runnable {
    /**
     * Needed to reach the library's non-public members in the other branch.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun run() {
        when (classifyId){
            0->{
                obj as FastAlarmTaskObserver
                obj.mapFragment.alarmCheckPermission()
            }
            else -> {
                obj as ContentLoadingProgressBar
                // A pending show is cancelled first, so the spinner cannot appear after this hide.
                obj.mDismissed = true
                obj.removeCallbacks(obj.mDelayedShow)
                obj.mPostedShow = false
                val diff = System.currentTimeMillis() - obj.mStartTime
                if (diff >= 500L || obj.mStartTime == -1L) {
                    // The progress spinner has been shown long enough
                    // OR was not shown yet. If it wasn't shown yet,
                    // it will just never be shown.
                    obj.visibility = View.GONE
                } else {
                    // The progress spinner is shown, but not long enough,
                    // so put a delayed message in to hide it when its been
                    // shown long enough.
                    if (!obj.mPostedHide) {
                        // A spinner shown 200 ms ago is hidden 300 ms later, so it stays visible
                        // at least 500 ms. mPostedHide stops a second hide from being queued.
                        obj.postDelayed(obj.mDelayedHide, 500L - diff)
                        obj.mPostedHide = true
                    }
                }
            }
        }
    }
}
