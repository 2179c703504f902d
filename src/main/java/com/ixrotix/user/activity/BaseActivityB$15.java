/*
 * Bottom-button listener for a message dialog that holds the activity, the dialog and two ids.
 * Cancel only closes that dialog. Confirm closes it and the activity's system dialog, passes id
 * and messageId to centerConfirmStatusCallback, and then marks messageId as read.
 */
package com.ixrotix.user.activity;

import com.ixrotix.user.view.MessageDialog;

public final class BaseActivityB$15 implements MessageDialog.OnClickBottomListener {
   public final BaseActivity this$0;
   public final int val$id;
   public final MessageDialog val$messageDialog;
   public final int val$messageId;

   public BaseActivityB$15(BaseActivity activity, MessageDialog messageDialog, int id, int messageId) {
      this.this$0 = activity;
      this.val$messageDialog = messageDialog;
      this.val$id = id;
      this.val$messageId = messageId;
   }

   @Override
   public final void onCannelClick() {
      this.val$messageDialog.dismiss();
   }

   @Override
   public final void onPositiveClick() {
      this.val$messageDialog.dismiss();
      this.this$0.systemDialog.dismiss();
      this.this$0.centerConfirmStatusCallback(this.val$id, this.val$messageId);
      this.this$0.changeReadMessageStatus(this.val$messageId);
   }
}
