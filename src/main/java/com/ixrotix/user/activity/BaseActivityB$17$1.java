/*
 * Handles the buttons of the SOS call-police prompt. Cancel just closes the dialog. Confirm
 * creates an alarm task when a network is present: the full task during a trip, the fast one
 * otherwise. Without a network, it marks the trip alarm OPEN, shows the no-network message dialog
 * and caches the alarm.
 */
package com.ixrotix.user.activity;

import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.view.MessageDialog;

public final class BaseActivityB$17$1 implements MessageDialog.OnClickBottomListener {
   public final BaseActivityB$17 this$1;
   public final MessageDialog val$messageDialog;

   public BaseActivityB$17$1(BaseActivityB$17 callBack, MessageDialog messageDialog) {
      this.this$1 = callBack;
      this.val$messageDialog = messageDialog;
   }

   @Override
   public final void onCannelClick() {
      this.val$messageDialog.dismiss();
   }

   @Override
   public final void onPositiveClick() {
      // Both the device network state and the activity's static connection flag must pass; if
      // either fails, the offline branch runs.
      if (NetworkUtil.getNetworkState(this.this$1.this$0.mContext) != NetworkUtil.NONE && BaseActivity.internetConnected) {
         if (this.this$1.this$0.tripManager.isTripping()) {
            this.this$1.this$0.createAlarmTask();
         } else {
            this.this$1.this$0.createFastAlarmTask();
         }

         this.val$messageDialog.dismiss();
      } else {
         this.this$1.this$0.tripManager.setAlarmStatus(AlarmStatus.OPEN.ordinal());
         this.this$1.this$0.noNetworkAlarmMessageSendDialog();
         this.this$1.this$0.cacheAlarm(true);
         this.val$messageDialog.dismiss();
      }

   }
}
