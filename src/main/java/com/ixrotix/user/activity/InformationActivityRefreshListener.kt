/*
 * Pull-to-refresh handler for the chat: when a pull starts it asks the activity for an older page
 * of group messages, starting from oldMessageId, if group details are loaded.
 */
package com.ixrotix.user.activity

import android.util.Log
import cn.jiguang.imui.messages.ptr.PtrHandler
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout

class InformationActivityRefreshListener(private val activity: InformationActivity) :
    PtrHandler {
    override fun onRefreshBegin(frame: PullToRefreshLayout) {
        Log.d("InformationActivity", "onRefreshBegin: " + activity.oldMessageId)
        activity.groupDetailBean?.let {
            activity.rescueGroupChatList(
                activity.pageNum,
                activity.pageSize, it.getRescueGroupChatId(),
                activity.oldMessageId, false,
                true, false
            )
        }
        // Called right after the request call, including when group details are null, so the pull
        // indicator is closed every time.
        activity.ptrLayout.refreshComplete()
    }
}
