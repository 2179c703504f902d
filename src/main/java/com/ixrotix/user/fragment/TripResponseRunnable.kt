/*
 * Runs one of two jobs, picked by the constructor used. The animator constructor builds the
 * finished trip from a CurrentTripBean response, records it in history for non-visitors and passes
 * it to the fragment's clean-up and finish-screen step. The context constructor sets or clears the
 * Google Play services package as the notification delegate and always completes the given task.
 */
package com.ixrotix.user.fragment

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log

import com.google.android.gms.tasks.TaskCompletionSource
import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.user.bean.CurrentTripBean
import com.ixrotix.user.bean.enums.IdentityStatus

internal class TripResponseRunnable : Runnable {
    private var flag = false
    private val animatorListener: TripAnimatorListener?

    private var baseResponse: BaseResponse<*>? = null

    // 0 finishes the trip from the response, 1 configures the notification delegate
    private var classId = 0
    private var context: Context? = null
    private var complete: TaskCompletionSource<Any>? = null

    constructor(
        animatorListener: TripAnimatorListener,
        respone: BaseResponse<*>?,
        flag: Boolean
    ) {
        classId = 0
        this.animatorListener = animatorListener
        baseResponse = respone
        this.flag = flag
    }

    constructor(context: Context, enabled: Boolean, complete: TaskCompletionSource<Any>) {
        classId = 1
        animatorListener = null
        this.context = context
        this.complete = complete
        flag = enabled
    }

    override fun run() {
        when (classId) {
            0 -> {
                // The response must be non-null with CurrentTripBean data, or this throws; the
                // coordinate string is then copied onto the trip value.
                val tripVO = (baseResponse!!.data as CurrentTripBean).tripVO
                tripVO.tripCoordinatesStr =
                    (baseResponse!!.data as CurrentTripBean).tripCoordinatesStr
                // Visitors skip the local trip history.
                if (animatorListener!!.finishHandler.outer.userManager.identityStatus != IdentityStatus.VISITOR) {
                    animatorListener.finishHandler.outer.userManager.addHistoryTripBean(tripVO)
                }
                animatorListener.finishHandler.outer.cleanTripAndPushToFinishActivity(tripVO, flag)
            }
            1 -> try {
                var proxy = false
                // Proceeds only when the calling uid equals this app's uid. Otherwise it logs and
                // returns, and the finally block still completes the task.
                if (Binder.getCallingUid() == context!!.applicationInfo.uid) {
                    proxy = true
                }
                if (!proxy) {
                    Log.e(
                        "FirebaseMessaging",
                        "error configuring notification delegate for package " + context!!.packageName
                    )
                    return
                }
                val preferencesContext = if (context!!.applicationContext != null) {
                    context!!.applicationContext
                } else {
                    context
                }
                val sharedPreferences =
                    preferencesContext!!.getSharedPreferences("com.google.firebase.messaging",
                        Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // Marks proxy notification setup as done in the messaging preferences; apply
                // writes the change asynchronously.
                editor.putBoolean("proxy_notification_initialized", true)
                editor.apply()
                val notificationManager =
                    context!!.getSystemService(NotificationManager::class.java)!!
                val gmsPackageName = "com.google.android.gms"
                // When enabled, this sets the delegate. When disabled, it clears the delegate only
                // if it is currently the Play services package, leaving any other delegate in
                // place.
                if (flag) {
                    notificationManager.notificationDelegate = gmsPackageName
                } else if (gmsPackageName == notificationManager.notificationDelegate) {
                    notificationManager.notificationDelegate = null
                }
            } finally {
                // Runs on every path, including the early return and exceptions, so anyone waiting
                // on the task is not left pending. trySetResult does nothing if the task is
                // already complete.
                complete!!.trySetResult(null)
            }
        }
    }
}
