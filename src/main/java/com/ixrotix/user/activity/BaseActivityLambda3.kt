/*
 * Click handler for a back control. With id 0, it hands the press to the activity's actionCallback
 * when one is set, and finishes the activity otherwise. Any other id expects a RouteSelectActivity
 * and calls its finishActivity.
 */
package com.ixrotix.user.activity

import android.view.View

class BaseActivityLambda3 : View.OnClickListener {
    val target: BaseActivity

    val classId: Int

    public constructor(target: BaseActivity, classId: Int) : super() {
        this.target = target
        this.classId = classId
    }

    public open override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val callback: BaseActivity.BaseActivityActionCallback? = target.actionCallback
                if (callback != null) {
                    callback.backAction()
                } else {
                    target.finish()
                }
            }

            else -> (target as RouteSelectActivity).finishActivity()
        }
    }
}
