/*
 * Holds the send observer and the server reply; when run it hands the observer activity's
 * mymessage to the adapter, keyed by the reply's id as a string.
 */
package com.ixrotix.user.activity

import com.ixrotix.user.bean.SendGroupMessage

/*
    发送消息后，用返回的消息 id 更新或添加当前消息
 */
class SendMessageUpdateRunnable(
    private val observer: InformationActivitySendObserver,
    private val message: SendGroupMessage
) : Runnable {
    override fun run() {
        observer.activity.adapter.updateOrAddMessage("" + message.id, observer.activity.mymessage, true)
    }
}
