/*
 * Any touch on the view scrolls the chat to the bottom; returning false lets the touch go on to
 * the view's own handling.
 */
package com.ixrotix.user.activity

import android.view.MotionEvent
import android.view.View

class InformationActivityTouchListener(private val activity: InformationActivity) :
    View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        activity.scrollToBottom()
        return false
    }
}
