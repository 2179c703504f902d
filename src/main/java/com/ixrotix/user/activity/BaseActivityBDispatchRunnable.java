/*
 * Runs one deferred task chosen by $r8$classId, with its two captured objects held in f$0 and f$1.
 * Id 0 reads the push type from an EventUtil and hands it to the matching BaseActivity dialog,
 * toast or control method. Id 1 delivers a Firebase Event to the EventHandler keyed in a map
 * entry. Any other id passes a map entry and an Expected result to a static BaseLiveTrackingClient
 * method. Both objects must match the id, or the casts throw.
 */
package com.ixrotix.user.activity;

import android.app.Dialog;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.BaseLiveTrackingClient;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.view.MessageDialog;

import java.util.Map;

public final class BaseActivityBDispatchRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public BaseActivityBDispatchRunnable(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                BaseActivity baseActivityB = (BaseActivity) this.f$0;
                EventUtil eventUtil = (EventUtil) this.f$1;
                MessageDialog messageDialog = BaseActivity.renewDialog;
                String type = eventUtil.getPushBean().getType();
                // A switch on a String throws NullPointerException when the type is null. Unknown
                // types fall to the default case and are ignored.
                switch (type) {
                    case "endReminder":
                    // Both reminder types open the same renewal dialog.
                    case "willTimeOutReminder":
                        baseActivityB.showRenewalDialog(eventUtil);
                        return;
                    case "friendConfirmSafety":
                        // A citizenId of 0 suppresses the friend dialog.
                        if (eventUtil.getPushBean().citizenId != 0) {
                            baseActivityB.showFriendDialog(eventUtil.getPushBean());
                            return;
                        }
                        return;
                    case "addContracts":
                        baseActivityB.invitationList();
                        return;
                    case "closeControl":
                        // The close and open commands differ only in the "0" or "1" passed to
                        // control. Each first records whether the command arrived as a push
                        // message.
                        baseActivityB.tripManager.setRemoteControl(eventUtil.getPushBean().isPushMessage());
                        baseActivityB.control("0", eventUtil.getPushBean().getTripId());
                        return;
                    case "startReminder":
                        baseActivityB.showStartToast(eventUtil);
                        return;
                    case "friendConfirmSafetyCallback":
                        // Integer.parseInt throws NumberFormatException when the message id is not
                        // a decimal integer, so a malformed id aborts this handler.
                        baseActivityB.showFriendSafe(eventUtil.getPushBean().getTitle(), Integer.parseInt(eventUtil.getPushBean().getMessageId()));
                        return;
                    case "openControl":
                        baseActivityB.tripManager.setRemoteControl(eventUtil.getPushBean().isPushMessage());
                        baseActivityB.control("1", eventUtil.getPushBean().getTripId());
                        return;
                    case "centerConfirmSafety":
                        // A tripId of 0 skips the dialog. Otherwise any system dialog already
                        // showing is dismissed first, so only one is on screen.
                        if (eventUtil.getPushBean().tripId != 0) {
                            Dialog dialog = baseActivityB.systemDialog;
                            if (dialog != null && dialog.isShowing()) {
                                baseActivityB.systemDialog.dismiss();
                            }
                            baseActivityB.showSystemDialog(eventUtil.getPushBean().getTripId(), Integer.parseInt(eventUtil.getPushBean().getMessageId()));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 1:
                ((EventHandler) ((Map.Entry) this.f$0).getKey()).handle((Event) this.f$1);
                return;
            default:
                BaseLiveTrackingClient.$r8$lambda$UGw8o72Evw8kKnJYZdmb5PWZlwo((Map.Entry) this.f$0, (Expected) this.f$1);
                return;
        }
    }
}
