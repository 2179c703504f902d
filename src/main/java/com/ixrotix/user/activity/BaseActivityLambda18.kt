/*
 * Runs the work chosen by classId. With 0, it routes a push message to the BaseActivity by its
 * type string, which opens dialogs or toasts or changes remote control. With any other id, it
 * removes an annotation view from a UserMapFragment's map and from its list.
 */
package com.ixrotix.user.activity

import android.app.Dialog
import com.ixrotix.user.fragment.UserMapFragment
import com.ixrotix.user.manager.BoundaryCheckDialogManager
import com.ixrotix.user.util.EventUtil
import com.ixrotix.user.view.UserMapAnnotationView

class BaseActivityLambda18 : Runnable {
    val classId: Int

    val target: Any

    val argument: Any

    constructor(target: Any, argument: Any, classId: Int) : super() {
        this.classId = classId
        this.target = target
        this.argument = argument
    }

    public open override fun run() {
        when (classId) {
            0 -> {
                val activity = target as BaseActivity
                val util = argument as EventUtil
                // Types not listed fall into the empty branch and are ignored. The endReminder and
                // willTimeOutReminder types share the same renewal dialog.
                when (util.getPushBean().getType()) {
                    "endReminder", "willTimeOutReminder" -> activity.showRenewalDialog(util)
                    "friendConfirmSafety" -> {
                        // A push whose citizenId is 0 is dropped without showing a dialog.
                        if (util.getPushBean().citizenId != 0) {
                            activity.showFriendDialog(util.getPushBean())
                        }
                    }
                    "appConfigVersion" -> activity.checkAppConfigVersion(util)
                    "addContracts" -> activity.invitationList()
                    "closeControl" -> {
                        // The remote-control flag comes from whether this arrived as a push
                        // message, and it is set before control is sent "0". The openControl case
                        // does the same with "1".
                        activity.tripManager.setRemoteControl(util.getPushBean().isPushMessage())
                        activity.control("0", util.getPushBean().getTripId())
                    }
                    "startReminder" -> activity.showStartToast(util)
                    "timer_update_showNoNetworkOvertimeDingDingDialogFragment" ->
                        activity.showNoNetworkOvertimeDingDingDialogFragment()
                    "friendConfirmSafetyCallback" -> activity.showFriendSafe(
                        util.getPushBean().getTitle(),
                        Integer.parseInt(util.getPushBean().getMessageId())
                    )
                    "beyondRescueArea" -> BoundaryCheckDialogManager.showBeyondRescueAreaDialog(
                        true,
                        BaseActivityLambda14.INSTANCE,
                        activity
                    )
                    "openControl" -> {
                        activity.tripManager.setRemoteControl(util.getPushBean().isPushMessage())
                        activity.control("1", util.getPushBean().getTripId())
                    }
                    "centerConfirmSafety" -> {
                        // A tripId of 0 skips the system dialog entirely.
                        if (util.getPushBean().tripId != 0) {
                            val systemDialog: Dialog? = activity.systemDialog
                            // Any system dialog still showing is dismissed first, so the new
                            // confirmation replaces it instead of stacking on top of it.
                            if (systemDialog != null && systemDialog.isShowing) {
                                activity.systemDialog.dismiss()
                            }
                            // The messageId string must be a decimal integer; otherwise
                            // Integer.parseInt throws and no dialog is shown.
                            activity.showSystemDialog(
                                util.getPushBean().getTripId(),
                                Integer.parseInt(util.getPushBean().getMessageId())
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
            // id 1 (library-internal BaseLiveTrackingClient lambda) dropped
            else -> {
                val fragment = target as UserMapFragment
                val view = argument as UserMapAnnotationView
                // The view is detached from the map first, then removed from viewAnnotationList,
                // so the list keeps matching what is on the map.
                fragment.viewAnnotationManager.removeViewAnnotation(view)
                fragment.viewAnnotationList.remove(view)
            }
        }
    }
}
