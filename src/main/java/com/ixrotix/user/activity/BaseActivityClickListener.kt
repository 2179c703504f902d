/*
 * Shared click listener whose classId selects the action. With 0, target is a BaseActivity
 * handling the call prompt of a system message; with any other value, target is a
 * RouteSelectAdapter and the row click is forwarded.
 */
package com.ixrotix.user.activity

import android.view.View
import com.ixrotix.user.adapter.RouteSelectAdapter
import com.ixrotix.user.application.MyApplication
import com.ixrotix.user.util.ActivityUtil

class BaseActivityClickListener(
    private val target: Any,
    private val position: Int,
    private val classId: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 ->{
                // target must match classId, or this cast throws ClassCastException.
                val activity = target as BaseActivity
                val i = position
                activity.systemDialog.dismiss()
                // 如果主页在前台，由主页拨打电话；否则显示拨打电话的弹窗
                if( ActivityUtil.isForeground(MyApplication.getContext(),"MainActivity")) {
                    BaseActivity.mListener.setCall()
                }else{
                    activity.showCallDialog()
                }
                // In this branch position is passed on as the message id to mark as read.
                activity.changeReadMessageStatus(i)
            }
            else -> {
                val adapter = target as RouteSelectAdapter
                val i = position
                if (adapter.onCheckClickListener != null) {
                    // For routes, position indexes mList and the listener receives that row's id;
                    // nothing happens if no listener is set.
                    adapter.onCheckClickListener!!.onItemClick(view,  adapter.mList.get(i).getId())
                }
            }
        }
    }

}
